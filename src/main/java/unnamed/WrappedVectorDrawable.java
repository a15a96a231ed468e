/*
 * Forwards drawing, bounds, alpha, colour filter and opacity to the platform drawable in c, so the
 * wrapper looks as c would; c must be set before any call, as VectorDrawableState does right after
 * construction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

/**
 * Vector drawable that draws through the platform VectorDrawable it wraps (c), at its bounds.
 */
public final class WrappedVectorDrawable extends VectorDrawableBase {

    @Override
    public final void draw(Canvas canvas) {
        c.draw(canvas);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        // Without this, c keeps its own bounds and draws outside the wrapper's rectangle.
        c.setBounds(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        c.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        c.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return c.getOpacity();
    }
}
