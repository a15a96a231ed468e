package unnamed;

import android.view.animation.Interpolator;

/**
 * The next step of a smooth scroll, as a scroller sets it: distance, duration and interpolator;
 * changed tells that it was set.
 */
public final class ScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public Interpolator interpolator;
    public boolean changed;
}
