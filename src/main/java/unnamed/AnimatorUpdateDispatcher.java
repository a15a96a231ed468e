/*
 * Forwards each frame of a ValueAnimator to one of three Material components, chosen by the type
 * given at construction. The target must be the component matching that type, or the cast in
 * onAnimationUpdate throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AnimatorUpdateDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Type 0 expects a Float animator. When the behavior's background is null, the
                // frame does nothing.
                SheetBackgroundDrawable background = ((BottomSheetBehavior) obj).i;
                if (background != null) {
                    background.setInterpolation(floatValue);
                }
                return;
            case 1:
                ((TabLayout) obj).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            default:
                ((TextInputLayout) obj).T0.k(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
