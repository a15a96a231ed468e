/*
 * Maps f linearly onto the range 0.4 to 1.0 and ignores f2; for example, f = 0.5 gives 0.6 × 0.5 +
 * 0.4 = 0.7.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

public final class PartialFadeMapping extends FloatMapping {
    @Override
    public final float apply(float f, float f2) {
        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
        return (0.6f * f) + 0.4f;
    }
}
