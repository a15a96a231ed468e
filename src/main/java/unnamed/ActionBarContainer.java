package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An action bar's container, under the names its ActionBarBackgroundDrawable reads: x is the bar's
 * background, y the background of tabs stacked in it, z the background of a split bar, E tells
 * that this is the split bar and F that tabs are stacked in it. Its own background is that
 * drawable, so it draws whichever applies.
 */
public class ActionBarContainer extends FrameLayout {
    public Drawable x;
    public Drawable y;
    public Drawable z;
    public boolean E;
    public boolean F;

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new ActionBarBackgroundDrawable(this));
    }
}
