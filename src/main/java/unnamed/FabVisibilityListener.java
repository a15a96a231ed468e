/*
 * An animator listener that mirrors a floating action button's show or hide run onto its owner. At
 * start it applies visibility 0 with the flag, marks the owner as animating (state 1), stores the
 * animator and resets cancelled. At end it always clears the owner's state and animator. Only an
 * uncancelled run then applies the final visibility and calls the finisher's onHidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabVisibilityListener extends AnimatorListenerAdapter {
    public final AnimationOwner owner;
    public final boolean visible;
    public final AnimationCallback callback;
    public boolean cancelled;

    public FabVisibilityListener(AnimationOwner owner, boolean visible, AnimationCallback callback) {
        this.owner = owner;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        AnimationOwner owner = this.owner;
        owner.visibilityHelper.applyVisibility(0, this.visible);
        owner.animationState = 1;
        owner.animator = animation;
        this.cancelled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AnimationOwner owner = this.owner;
        owner.animationState = 0;
        owner.animator = null;
        // A cancelled run skips the final visibility and the callback, keeping what was applied at
        // start.
        if (this.cancelled) {
            return;
        }
        boolean visible = this.visible;
        // View.GONE or View.INVISIBLE
        int visibility = visible ? 8 : 4;
        owner.visibilityHelper.applyVisibility(visibility, visible);
        AnimationCallback callback = this.callback;
        if (callback != null) {
            ((Finisher) callback.finisher).onHidden((FloatingActionButton) callback.fab);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }
}
