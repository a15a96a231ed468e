package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An action bar's container: the bar's background, the background of tabs stacked in it, the
 * background of a split bar, whether this is the split bar and whether tabs are stacked in it.
 * Its own background is an ActionBarBackgroundDrawable, so it draws whichever applies.
 */
public class ActionBarContainer extends FrameLayout {
    public Drawable background;
    public Drawable stackedBackground;
    public Drawable splitBackground;
    public boolean isSplit;
    public boolean isStacked;

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new ActionBarBackgroundDrawable(this));
    }
}
