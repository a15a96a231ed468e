/*
 * Holds one shared linear interpolator, so callers reuse a single instance.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

/**
 * Shared interpolators.
 */
public final class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();

    private Interpolators() {
    }
}
