/*
 * Animator listener that tracks an owner's running animation. On start it applies visibility for
 * show or hide, sets the state to 2 and stores the animator. On end it resets the state to 0,
 * clears the animator, and calls the callback's finisher if a callback was given.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final AnimationOwner owner;
    public final boolean show;
    public final AnimationCallback callback;

    public ViewAnimationListener(AnimationOwner owner, boolean isShow, AnimationCallback nextTask) {
        super();
        this.owner = owner;
        this.show = isShow;
        this.callback = nextTask;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AnimationOwner anim = this.owner;
        anim.animationState = 0;
        anim.animator = null;
        AnimationCallback task = this.callback;
        // The callback is optional; when it is null, nothing more runs after the animation ends.
        if(task != null) {
            Finisher onFinished = (Finisher) task.finisher;
            onFinished.finish();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        AnimationOwner owner = this.owner;
        boolean isShow = this.show;
        owner.visibilityHelper.applyVisibility(0, isShow);
        owner.animationState = 2;
        owner.animator = animation;
    }

}
