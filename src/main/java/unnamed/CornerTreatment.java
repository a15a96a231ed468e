package unnamed;

import com.google.android.material.shape.RoundedCornerTreatment;

/**
 * A rounded corner, the default treatment of a ShapeAppearanceModel's corners.
 */
public class CornerTreatment extends PhoneNumberFormatter {
    public CornerTreatment() {
        super(new RoundedCornerTreatment());
    }
}
