package unnamed;

import android.animation.ValueAnimator;

/**
 * An {@link ValueAnimator.AnimatorUpdateListener} that passes each animated value, together
 * with a fixed amount, to its target.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationTarget target;
    public final float amount;

    public ValueUpdateListener(AnimationTarget target, float amount) {
        this.target = target;
        this.amount = amount;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The animator must produce Float values, or this cast fails.
        float val = (float) animation.getAnimatedValue();
        target.onValueUpdate(val, amount);

    }

}
