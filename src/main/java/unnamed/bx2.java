package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Base of the vector drawables that hand their work to a platform drawable, c.
 */
public abstract class bx2 extends Drawable {
    public Drawable c;
}
