package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * A drawable that hands every call on to the drawable it wraps (GatedDrawable's base).
 */
public class WrappingDrawable extends DrawableWrapperCompat {
    public WrappingDrawable(Drawable drawable) {
        super(drawable);
    }
}
