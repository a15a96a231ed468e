package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;

/**
 * Builds a ShapeAppearanceModel: its four corners, their sizes and its four edges, each rounded,
 * of size 0 and straight until set.
 */
public final class ShapeAppearanceBuilder {
    public final int kind;
    public PhoneNumberFormatter topLeftCorner = new CornerTreatment();
    public PhoneNumberFormatter topRightCorner = new CornerTreatment();
    public PhoneNumberFormatter bottomRightCorner = new CornerTreatment();
    public PhoneNumberFormatter bottomLeftCorner = new CornerTreatment();
    public CornerSize topLeftCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize topRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
    public EdgeTreatment topEdge = TreatmentFactory.createEdge();
    public EdgeTreatment rightEdge = TreatmentFactory.createEdge();
    public EdgeTreatment bottomEdge = TreatmentFactory.createEdge();
    public EdgeTreatment leftEdge = TreatmentFactory.createEdge();

    public ShapeAppearanceBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * Starts from model's corners, sizes and edges.
     */
    public ShapeAppearanceBuilder(ShapeAppearanceModel model) {
        this.kind = 1;
        this.topLeftCorner = model.topLeftCorner;
        this.topRightCorner = model.topRightCorner;
        this.bottomRightCorner = model.bottomRightCorner;
        this.bottomLeftCorner = model.bottomLeftCorner;
        this.topLeftCornerSize = model.topLeftCornerSize;
        this.topRightCornerSize = model.topRightCornerSize;
        this.bottomRightCornerSize = model.bottomRightCornerSize;
        this.bottomLeftCornerSize = model.bottomLeftCornerSize;
        this.topEdge = model.topEdge;
        this.rightEdge = model.rightEdge;
        this.bottomEdge = model.bottomEdge;
        this.leftEdge = model.leftEdge;
    }

    /**
     * The size a corner treatment carries of its own, or -1: these treatments carry none, their
     * size is set apart.
     */
    public static float cornerSizeOf(PhoneNumberFormatter corner) {
        return -1.0f;
    }
}
