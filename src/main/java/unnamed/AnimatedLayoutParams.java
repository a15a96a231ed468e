package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Layout params that carry each child's show animators (I) and hide animators (J), owned by ActionsMenuAnimations.
 */
public final class AnimatedLayoutParams extends ViewGroup.LayoutParams {
    public final ObjectAnimator translationIn;
    public final ObjectAnimator alphaIn;
    public final ObjectAnimator translationOut;
    public final ObjectAnimator alphaOut;
    public boolean started;
    public final ActionsMenuAnimations owner;

    public AnimatedLayoutParams(ActionsMenuAnimations owner, ViewGroup.LayoutParams layoutParams) {
        // Copies the source params' width and height.
        super(layoutParams);
        this.translationIn = new ObjectAnimator();
        this.alphaIn = new ObjectAnimator();
        this.translationOut = new ObjectAnimator();
        this.alphaOut = new ObjectAnimator();
        this.owner = owner;
        this.translationIn.setInterpolator(ActionsMenuAnimations.S);
        this.alphaIn.setInterpolator(ActionsMenuAnimations.U);
        DecelerateInterpolator decelerateInterpolator = ActionsMenuAnimations.T;
        this.translationOut.setInterpolator(decelerateInterpolator);
        this.alphaOut.setInterpolator(decelerateInterpolator);
        this.alphaOut.setProperty(View.ALPHA);
        this.alphaOut.setFloatValues(1.0f, 0.0f);
        this.alphaIn.setProperty(View.ALPHA);
        this.alphaIn.setFloatValues(0.0f, 1.0f);
        // A z of 0 or 1 slides along Y, and 2 or 3 along X. Any other value leaves both
        // translation animators without a property, and their start and end values are not set
        // here.
        int i = owner.z;
        if (i == 0 || i == 1) {
            this.translationOut.setProperty(View.TRANSLATION_Y);
            this.translationIn.setProperty(View.TRANSLATION_Y);
        } else if (i == 2 || i == 3) {
            this.translationOut.setProperty(View.TRANSLATION_X);
            this.translationIn.setProperty(View.TRANSLATION_X);
        }
    }

    public final void attachTarget(View target) {
        this.alphaOut.setTarget(target);
        this.translationOut.setTarget(target);
        this.alphaIn.setTarget(target);
        this.translationIn.setTarget(target);
        if (!this.started) {
            ActionsMenuAnimations owner = this.owner;
            owner.J.play(this.alphaOut);
            owner.J.play(this.translationOut);
            owner.I.play(this.alphaIn);
            owner.I.play(this.translationIn);
            this.started = true;
        }
    }
}
