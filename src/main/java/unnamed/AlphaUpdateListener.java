/*
 * Fades two drawables in step with an animation: each frame scales the animated float by 255 into
 * one alpha for both drawables, then redraws the host view.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeTarget target;

    public AlphaUpdateListener(final FadeTarget target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The int cast truncates, so an animated value of 0.5 gives alpha 127, not 128.
        final int n = (int)((float)valueAnimator.getAnimatedValue() * 255.0f);
        final FadeTarget target = this.target;
        target.firstDrawable.setAlpha(n);
        target.secondDrawable.setAlpha(n);
        target.hostView.invalidate();
    }
}
