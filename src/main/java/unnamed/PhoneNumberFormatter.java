package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * A corner's treatment in a ShapeAppearanceModel: it draws the corner as the material treatment
 * it holds does (rounded or cut).
 */
public class PhoneNumberFormatter extends CornerTreatment {
    public final CornerTreatment treatment;

    public PhoneNumberFormatter(CornerTreatment treatment) {
        this.treatment = treatment;
    }

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        treatment.getCornerPath(shapePath, angle, interpolation, radius);
    }
}
