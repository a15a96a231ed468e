package unnamed;

import android.graphics.PorterDuff;

/**
 * A vector image; its tint blends with SRC_IN unless another mode is given.
 */
public final class VectorImage {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    private VectorImage() {
    }
}
