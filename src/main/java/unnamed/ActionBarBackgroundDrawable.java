package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

/**
 * Draws the container's backgrounds: the split background when E is set, otherwise the main one
 * plus y when F is set.
 */
public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer actionBarContainer;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.actionBarContainer = actionBarContainer;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.actionBarContainer;
        Drawable obj = actionBarContainer.E ? actionBarContainer.z : actionBarContainer.x;
        if (obj != null) {
            obj.draw(canvas);
        }
        ActionBarContainer actionBarContainer2 = this.actionBarContainer;
        if (!actionBarContainer2.E && (obj = actionBarContainer2.y) != null && actionBarContainer2.F) {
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
        if (actionBarContainer.E) {
            // In the E state, the outline is taken from z when z is non-null.
            if (actionBarContainer.z != null) {
                actionBarContainer.z.getOutline(outline);
            }
        } else {
            Drawable drawable = actionBarContainer.x;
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
