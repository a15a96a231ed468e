package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Base of the vector drawables that hand their work to a platform drawable, c.
 */
public abstract class VectorDrawableBase extends Drawable {
    public Drawable c;
}
