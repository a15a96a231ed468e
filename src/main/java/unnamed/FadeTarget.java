package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Two drawables that fade together on a view (AlphaUpdateListener sets their alpha and redraws the
 * view).
 */
public class FadeTarget {
    public Drawable firstDrawable;
    public Drawable secondDrawable;
    public View hostView;
}
