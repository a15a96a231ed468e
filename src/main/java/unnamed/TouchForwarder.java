package unnamed;

import android.view.View;

/**
 * Hands a view's touch stream on to another target (such as a popup) once startForwarding takes
 * it; DelayedTouchTask runs its delayed steps (0 stops the parent from intercepting, 1 starts
 * forwarding).
 */
public abstract class TouchForwarder {
    public final View sourceView;
    public boolean forwarding;
    public DelayedTouchTask disallowInterceptTask;
    public DelayedTouchTask startForwardingTask;

    public TouchForwarder(View sourceView) {
        this.sourceView = sourceView;
    }

    /**
     * Drops the delayed steps that are still waiting.
     */
    public final void clearCallbacks() {
        if (startForwardingTask != null) {
            sourceView.removeCallbacks(startForwardingTask);
        }
        if (disallowInterceptTask != null) {
            sourceView.removeCallbacks(disallowInterceptTask);
        }
    }

    /**
     * Makes the target ready to take the touch stream; false when it can't.
     */
    public abstract boolean startForwarding();
}
