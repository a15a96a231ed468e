package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The state of a pending result that PendingResultTracker reads and cancels: its lock, the
 * listener told when the result is ready, the client it runs on (weakly held), whether it is
 * chained to another result and whether it was canceled.
 */
public abstract class BasePendingResult {
    public final Object lock = new Object();
    public final AtomicReference listener = new AtomicReference();
    public final WeakReference client;
    public boolean chained;
    public boolean canceled;

    protected BasePendingResult(Object client) {
        this.client = new WeakReference(client);
    }

    public void cancel() {
        synchronized (lock) {
            canceled = true;
        }
    }
}
