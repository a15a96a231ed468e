/*
 * Handles the end of a FastScrollBar animation that finishes normally. If owner.z ended at 0, it
 * sets A to 0 and calls f(0); otherwise it sets A to 2 and invalidates s.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final FastScrollBar owner;
    public boolean cancelled = false;

    public AnimationEndListener(FastScrollBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // An Animator also reports end after a cancel. The flag skips that one end and is then
        // reset, so the next run is handled.
        if (this.cancelled) {
            this.cancelled = false;
            return;
        }
        FastScrollBar owner = this.owner;
        if (((Float) owner.z.getAnimatedValue()).floatValue() == 0.0f) {
            owner.A = 0;
            owner.f(0);
        } else {
            owner.A = 2;
            owner.s.invalidate();
        }
    }
}
