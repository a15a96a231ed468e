package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

/**
 * Draws the container's backgrounds: the split background when isSplit is set, otherwise the main
 * one plus the stacked one when isStacked is set.
 */
public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer actionBarContainer;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.actionBarContainer = actionBarContainer;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.actionBarContainer;
        Drawable obj = actionBarContainer.isSplit ? actionBarContainer.splitBackground : actionBarContainer.background;
        if (obj != null) {
            obj.draw(canvas);
        }
        ActionBarContainer actionBarContainer2 = this.actionBarContainer;
        if (!actionBarContainer2.isSplit && (obj = actionBarContainer2.stackedBackground) != null && actionBarContainer2.isStacked) {
            obj.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.actionBarContainer;
        if (actionBarContainer.isSplit) {
            // In the split state, the outline is taken from splitBackground when it is non-null.
            if (actionBarContainer.splitBackground != null) {
                actionBarContainer.splitBackground.getOutline(outline);
            }
        } else {
            Drawable drawable = actionBarContainer.background;
            if (drawable != null) {
                drawable.getOutline(outline);
            }
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
