/*
 * Animator listener that switches between two views. When showFirst is true, the start callback
 * shows the first view and hides the second at zero alpha. Otherwise the end callback hides the
 * first view and shows the second fully opaque.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilitySwapListener extends AnimatorListenerAdapter {
    /**
     * Not final, so it can be changed between runs; it is read when the animation starts and when
     * it ends.
     */
    public boolean showFirst;
    public final Object secondView;
    public final Object firstView;


    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if(!showFirst) {
            ((View)firstView).setVisibility(View.INVISIBLE);
            ((View)secondView).setAlpha(1.0f);
            ((View)secondView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (showFirst) {
            ((View)firstView).setVisibility(View.VISIBLE);
            ((View)secondView).setAlpha(0.0f);
            ((View)secondView).setVisibility(View.INVISIBLE);
        }

    }


    public VisibilitySwapListener(boolean showFirst, View view, View secondView) {
        super();
        this.showFirst = showFirst;
        this.firstView = view;
        this.secondView = secondView;
    }
}
