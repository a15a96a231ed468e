/*
 * Action button that serves as an expandable menu's main toggle. It takes its colours and stroke
 * setting from the menu and gives the menu a rotating icon. Building that icon also adds matching
 * expand and collapse rotations to the menu's animator sets.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.OvershootInterpolator;

public final class MenuToggleButton extends ActionButton {
    public final ExpandableActionMenu menu;

    public MenuToggleButton(ExpandableActionMenu customFloatingActionMenu, Context context) {
        super(context);
        menu = customFloatingActionMenu;
    }

    @Override
    public final void updateBackground() {
        // The menu's settings are copied before super.updateBackground so that the inherited
        // drawing uses the menu's colours.
        plusColor = menu.addButtonPlusColor;
        colorNormal = menu.addButtonColorNormal;
        colorPressed = menu.addButtonColorPressed;
        strokeVisible = menu.addButtonStrokeVisible;
        super.updateBackground();
    }

    @Override
    public final Drawable getIconDrawable() {
        // The menu keeps a reference to the wrapped icon so it can act on the same drawable that
        // is returned.
        final RotatingDrawable rotatingDrawable = new RotatingDrawable(super.getIconDrawable());
        menu.rotatingDrawable = rotatingDrawable;
        final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
        // Collapse turns from 135 to 0 degrees and expand from 0 to 135. The overshoot
        // interpolator lets both swing slightly past the end angle before settling. Each call adds
        // another animator pair to the menu's sets.
        final ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(rotatingDrawable, "rotation", new float[] { 135.0f,
                        0.0f });
        final ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(rotatingDrawable, "rotation", new float[] { 0.0f,
                        135.0f });
        collapseAnimator.setInterpolator(overshootInterpolator);
        expandAnimator.setInterpolator(overshootInterpolator);
        menu.expandAnimation.play(expandAnimator);
        menu.collapseAnimation.play(collapseAnimator);
        return rotatingDrawable;
    }
}
