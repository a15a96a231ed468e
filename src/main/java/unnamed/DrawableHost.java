package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that takes the invalidate and schedule calls of the drawables it holds as its own,
 * through a DrawableCallbackAdapter.
 */
public abstract class DrawableHost extends Drawable {
}
