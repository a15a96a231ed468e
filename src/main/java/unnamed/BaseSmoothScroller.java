/*
 * Lets a subclass set the final scroll step by filling a ScrollAction, which is passed on to
 * RecyclerView's action only when marked changed; by default the step snaps the view into sight
 * with a decelerating duration.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear smooth scroller whose last step, once the target view is laid out, is set through a
 * ScrollAction: by default it brings the view into sight, decelerating.
 */
public class BaseSmoothScroller extends LinearSmoothScroller {
    public final DecelerateInterpolator decelerateInterpolator;

    public BaseSmoothScroller(Context context) {
        super(context);
        this.decelerateInterpolator = mDecelerateInterpolator;
    }

    @Override
    protected final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // A new ScrollAction is made for each target found, so nothing from an earlier target
        // carries over.
        ScrollAction scrollAction = new ScrollAction();
        onTargetFound(targetView, new ScrollState(state), scrollAction);
        if (scrollAction.changed) {
            action.update(scrollAction.dx, scrollAction.dy, scrollAction.duration, scrollAction.interpolator);
        }
    }

    public void onTargetFound(View view, ScrollState scrollState, ScrollAction scrollAction) {
        // The make-visible offsets are negated to give the distance to scroll; a view 30 px below
        // the bottom edge gives dy 30.
        int dx = -calculateDxToMakeVisible(view, getHorizontalSnapPreference());
        int dy = -calculateDyToMakeVisible(view, getVerticalSnapPreference());
        // The duration comes from the straight-line distance: dx 30 and dy 40 give 50 px.
        int time = calculateTimeForDeceleration((int) Math.sqrt(dx * dx + dy * dy));
        // A zero time, such as an already visible view, leaves the action unchanged.
        if (time > 0) {
            scrollAction.dx = dx;
            scrollAction.dy = dy;
            scrollAction.duration = time;
            scrollAction.interpolator = decelerateInterpolator;
            scrollAction.changed = true;
        }
    }
}
