/*
 * Lays out a column of action buttons stacked upward from a toggle button at the bottom right, all
 * centred on one vertical axis, with each button's label right-aligned to the column's left. The
 * constructor reads spacing and colours and adds the toggle. onFinishInflate makes the toggle the
 * last child and counts the children. onMeasure sizes the column and records the widest button,
 * which onLayout needs to place everything. onLayout positions each button and label, and its
 * LayoutParams attaches their slide and fade animators to the shared expand and collapse sets.
 * toggle picks expandOverlay or collapseOverlay by the expanded flag.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.getbase.floatingactionbutton.R.dimen;
import com.getbase.floatingactionbutton.R.styleable;

/**
 * Floating action menu: a toggle button with a column of action buttons above it that slide out of
 * it on expandOverlay() and back on collapseOverlay(). A button's label is the view kept in its
 * R.id.button_label tag, placed to its left. Attributes are those of the library's
 * FloatingActionsMenu (fab_addButton*).
 */
public abstract class ExpandableActionMenu extends ViewGroup {
    public int addButtonPlusColor;
    public int addButtonColorNormal;
    public int addButtonColorPressed;
    public boolean addButtonStrokeVisible;
    /**
     * Read by toggle and by LayoutParams.place to choose each view's start position; nothing in
     * this class sets it.
     */
    public boolean expanded;
    /**
     * Both sets last 300 ms. Each child's LayoutParams adds its own slide and fade to them once.
     */
    public final AnimatorSet expandAnimation = new AnimatorSet().setDuration(300);
    public final AnimatorSet collapseAnimation = new AnimatorSet().setDuration(300);
    public RotatingDrawable rotatingDrawable;
    /**
     * Rebuilt on every layout with one delegate per labelled button, so a touch on a label reaches
     * its button.
     */
    public final TouchDelegateGroup touchDelegateGroup;
    public final MenuToggleButton addButton;
    public final int buttonSpacing;
    public final int labelsMargin;
    /**
     * Counted once in onFinishInflate, toggle included; children added after inflation are not
     * measured or laid out.
     */
    public int buttonsCount;
    /**
     * Set by onMeasure and read by onLayout to find the column's centre, so layout depends on a
     * measure pass having run.
     */
    public int maxButtonWidth;

    public ExpandableActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        // The gap is fab_actions_spacing less the shadow radius and offset. For example, 16, 3 and
        // 1 px give 12 px.
        buttonSpacing = (int) (res.getDimension(dimen.fab_actions_spacing)
                - res.getDimension(dimen.fab_shadow_radius) - res.getDimension(dimen.fab_shadow_offset));
        labelsMargin = res.getDimensionPixelSize(dimen.fab_labels_margin);
        touchDelegateGroup = new TouchDelegateGroup(this);
        setTouchDelegate(touchDelegateGroup);

        TypedArray a = context.obtainStyledAttributes(attrs, styleable.FloatingActionsMenu, 0, 0);
        addButtonPlusColor = a.getColor(styleable.FloatingActionsMenu_fab_addButtonPlusIconColor,
                res.getColor(android.R.color.white, null));
        addButtonColorNormal = a.getColor(styleable.FloatingActionsMenu_fab_addButtonColorNormal,
                res.getColor(android.R.color.holo_blue_dark, null));
        addButtonColorPressed = a.getColor(styleable.FloatingActionsMenu_fab_addButtonColorPressed,
                res.getColor(android.R.color.holo_blue_light, null));
        addButtonStrokeVisible = a.getBoolean(styleable.FloatingActionsMenu_fab_addButtonStrokeVisible, true);
        a.recycle();

        // Added here, so it comes before any inflated children until onFinishInflate moves it to
        // the end.
        addButton = new MenuToggleButton(this, context);
        addButton.setId(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button);
        addButton.updateBackground();
        addButton.setOnClickListener(v -> toggle());
        addView(addButton);
    }

    public abstract void collapseOverlay();

    public abstract void expandOverlay();

    public final void toggle() {
        if (expanded) {
            collapseOverlay();
        } else {
            expandOverlay();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This makes the toggle the last child, which onLayout's backward walk meets first and
        // skips.
        bringChildToFront(addButton);
        buttonsCount = getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int maxLabelWidth = 0;
        maxButtonWidth = 0;
        // The toggle is counted here too, so its width and height are part of the size.
        for (int i = 0; i < buttonsCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            maxButtonWidth = Math.max(maxButtonWidth, child.getMeasuredWidth());
            height += child.getMeasuredHeight();
            View label = (View) child.getTag(R.id.button_label);
            if (label != null) {
                maxLabelWidth = Math.max(maxLabelWidth, label.getMeasuredWidth());
            }
        }
        // For example, a widest button of 56, a widest label of 100 and a margin of 8 give a width
        // of 164.
        int width = maxButtonWidth + (maxLabelWidth > 0 ? maxLabelWidth + labelsMargin : 0);
        // The gaps are counted from buttonsCount, GONE children included. For three 56 px children
        // and a 12 px gap, the height is 168 + 24 = 192, and the extra room below makes 2304 / 10
        // = 230.
        height += buttonSpacing * (buttonsCount - 1);
        // Room for the expand animation's overshoot.
        setMeasuredDimension(width, height * 12 / 10);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are relative to this view: the toggle sits on the bottom edge.
        int addButtonY = b - t - addButton.getMeasuredHeight();
        // This is the column's axis. With width 164 and widest button 56, it is 164 − 28 = 136.
        int buttonsCenter = r - l - maxButtonWidth / 2;
        int addButtonLeft = buttonsCenter - addButton.getMeasuredWidth() / 2;
        addButton.layout(addButtonLeft, addButtonY, addButtonLeft + addButton.getMeasuredWidth(),
                addButtonY + addButton.getMeasuredHeight());
        // This is the left edge of the widest button minus the margin: 136 − 28 − 8 = 100 in the
        // example above.
        int labelsRight = buttonsCenter - maxButtonWidth / 2 - labelsMargin;
        // Cleared so that delegates from an earlier layout do not pile up.
        touchDelegateGroup.delegates.clear();

        int nextY = addButtonY - buttonSpacing;
        // Walking backward stacks the children upward: the child just before the toggle sits
        // directly above it.
        for (int i = buttonsCount - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == addButton || child.getVisibility() == GONE) {
                continue;
            }
            int childX = buttonsCenter - child.getMeasuredWidth() / 2;
            int childY = nextY - child.getMeasuredHeight();
            child.layout(childX, childY, childX + child.getMeasuredWidth(), childY + child.getMeasuredHeight());
            // This is the downward distance from the button's top to the toggle's top. For
            // example, 174 − 106 = 68; translating by it hides the button over the toggle.
            float collapsedTranslation = addButtonY - childY;
            ((LayoutParams) child.getLayoutParams()).place(child, collapsedTranslation);

            View label = (View) child.getTag(R.id.button_label);
            if (label != null) {
                int labelLeft = labelsRight - label.getMeasuredWidth();
                int labelTop = childY + (child.getMeasuredHeight() - label.getMeasuredHeight()) / 2;
                label.layout(labelLeft, labelTop, labelsRight, labelTop + label.getMeasuredHeight());
                ((LayoutParams) label.getLayoutParams()).place(label, collapsedTranslation);
                // The touch area runs from the label's left to the button's right, and half a gap
                // above and below.
                Rect area = new Rect(labelLeft, childY - buttonSpacing / 2,
                        childX + child.getMeasuredWidth(), childY + child.getMeasuredHeight() + buttonSpacing / 2);
                touchDelegateGroup.delegates.add(new TouchDelegate(area, child));
            }
            // The next button goes one gap above this one.
            nextY = childY - buttonSpacing;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Every child gets this menu's LayoutParams, so each one carries its own animators.
        return new LayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(super.generateLayoutParams(attrs));
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Plain params fail this check and are converted through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    /**
     * The slide and fade of one button or label, played by the menu's expand and collapse sets.
     */
    public final class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * The target stays null until place sets the view.
         */
        public final ObjectAnimator expandDir = ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0f);
        public final ObjectAnimator expandAlpha = ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f);
        public final ObjectAnimator collapseDir = ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0f);
        public final ObjectAnimator collapseAlpha = ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 0f);
        public boolean playing;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            expandDir.setInterpolator(new OvershootInterpolator());
            expandAlpha.setInterpolator(new DecelerateInterpolator());
            collapseDir.setInterpolator(new DecelerateInterpolator(3f));
            collapseAlpha.setInterpolator(new DecelerateInterpolator(3f));
        }

        /**
         * Shows the view where the menu's state puts it: in place, or hidden over the toggle button.
         */
        public void place(View view, float collapsedTranslation) {
            // The view's current state follows the menu's flag, so a relayout never moves a view
            // between open and closed.
            view.setTranslationY(expanded ? 0f : collapsedTranslation);
            view.setAlpha(expanded ? 1f : 0f);
            // The slide distances are reset on each layout, because collapsedTranslation depends
            // on the view's position.
            expandDir.setFloatValues(collapsedTranslation, 0f);
            collapseDir.setFloatValues(0f, collapsedTranslation);
            for (ObjectAnimator animator : new ObjectAnimator[] {expandDir, expandAlpha, collapseDir, collapseAlpha}) {
                animator.setTarget(view);
            }
            // The animators join the shared sets only once; later layouts only retarget them and
            // change their values, since the same objects are already in the sets.
            if (!playing) {
                expandAnimation.play(expandDir).with(expandAlpha);
                collapseAnimation.play(collapseDir).with(collapseAlpha);
                playing = true;
            }
        }
    }
}
