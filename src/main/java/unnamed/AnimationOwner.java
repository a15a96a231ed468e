package unnamed;

import android.animation.Animator;

/**
 * A floating action button's show and hide animations: the button's visibility, which animation
 * runs (0 none, 1 hiding, 2 showing) and its animator.
 */
public final class AnimationOwner {
    public final VisibilityHelper visibilityHelper;
    public int animationState;
    public Animator animator;

    public AnimationOwner(VisibilityHelper visibilityHelper) {
        this.visibilityHelper = visibilityHelper;
    }
}
