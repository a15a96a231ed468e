/*
 * Runnable posted with an action code for a TouchForwarder: action 0 stops the source view's
 * parent from intercepting touches, and any other action tries to start forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class DelayedTouchTask implements Runnable {
    public final int action;
    public final TouchForwarder owner;

    public DelayedTouchTask(TouchForwarder forwarder, int i) {
        this.action = i;
        this.owner = forwarder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TouchForwarder forwarder = this.owner;
        switch (this.action) {
            // The parent can be null for a detached view, so the request is skipped in that case.
            case 0:
                ViewParent parent = forwarder.sourceView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                forwarder.clearCallbacks();
                View view = forwarder.sourceView;
                // Forwarding starts only for an enabled view that is not long-clickable and when
                // startForwarding returns true. The view then gets a synthetic ACTION_CANCEL
                // (action 3) so it drops its own touch handling before forwarding is flagged.
                if (view.isEnabled() && !view.isLongClickable() && forwarder.startForwarding()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long now = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    forwarder.forwarding = true;
                }
                break;
        }
    }
}
