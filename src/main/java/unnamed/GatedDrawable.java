/*
 * Wraps a drawable and, while enabled is false, drops draw, hotspot, state and visibility calls
 * instead of handing them to the WrappingDrawable behaviour.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class GatedDrawable extends WrappingDrawable {

    /**
     * When false, drawing and state changes are skipped.
     */
    public boolean enabled = true;

    public GatedDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        if (enabled) {
            super.draw(canvas);
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        if (enabled) {
            super.setHotspot(x, y);
        }
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        if (enabled) {
            super.setHotspotBounds(left, top, right, bottom);
        }
    }

    /**
     * While disabled, returns false to report that the appearance did not change, so callers see
     * no need to redraw.
     */
    @Override
    public boolean setState(int[] stateSet) {
        if (enabled) {
            return super.setState(stateSet);
        }
        return false;
    }

    /**
     * Likewise reports no visibility change while disabled; changing enabled itself triggers no
     * redraw or state refresh.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        if (enabled) {
            return super.setVisible(visible, restart);
        }
        return false;
    }

}
