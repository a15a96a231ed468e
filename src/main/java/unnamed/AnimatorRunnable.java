/*
 * Runnable that performs one of two deferred actions, chosen by the kind code and applied to the
 * target cast to the type that kind expects. Kind 0 starts a scrollbar fade-out on a
 * ScrollbarFader, and any other kind calls D0 on a StaggeredGridLayoutManager. A target that does
 * not match its kind fails with ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class AnimatorRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AnimatorRunnable(int type, Object value) {
        this.kind = type;
        this.target = value;
    }

    @Override
    public void run() {
        int n;
        switch (this.kind) {
            case 0:
                ScrollbarFader fader = ((ScrollbarFader)this.target);
                n = fader.animationState;
                ValueAnimator valueAnimator = fader.animator;
                // fade out unless already fading out or hidden
                if (n == 1 || n == 2) {
                    // In state 1 the animator is still running, so it is cancelled before being
                    // reused; in state 2 it is reused without cancelling.
                    if (n == 1) {
                        valueAnimator.cancel();
                    }
                    // State 3 is not 1 or 2, so a later run of this task while this fade is under
                    // way skips it.
                    fader.animationState = 3;
                    // The fade starts from the current animated value rather than from 1, so a
                    // partly shown scrollbar continues smoothly, e.g. from 0.6 down to 0 over 500
                    // ms; getAnimatedValue must return a Float or the cast fails.
                    valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                    valueAnimator.setDuration(500);
                    valueAnimator.start();
                    return;
                }
                break;
            default:
                ((StaggeredGridLayoutManager) this.target).D0();

                break;
        }
    }
}
