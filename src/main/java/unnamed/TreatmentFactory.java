package unnamed;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;

/**
 * Makes a shape's corner and edge treatments.
 */
public final class TreatmentFactory {
    private TreatmentFactory() {
    }

    /**
     * The corner of a corner family: 1 is cut, any other rounded.
     */
    public static PhoneNumberFormatter createCorner(int cornerFamily) {
        return cornerFamily == 1 ? new PhoneNumberFormatter(new CutCornerTreatment()) : new CornerTreatment();
    }

    /**
     * A plain, straight edge.
     */
    public static EdgeTreatment createEdge() {
        return new EdgeTreatment();
    }
}
