package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The state of a pending result that PendingResultTracker reads and cancels, under the short
 * names it uses: G the lock, M the listener told when the result is ready, I the client it runs
 * on (weakly held), S whether it is chained to another result, Q whether it was canceled, R()
 * cancels it.
 */
public abstract class BasePendingResult {
    public final Object G = new Object();
    public final AtomicReference M = new AtomicReference();
    public final WeakReference I;
    public boolean S;
    public boolean Q;

    protected BasePendingResult(Object client) {
        this.I = new WeakReference(client);
    }

    public void R() {
        synchronized (G) {
            Q = true;
        }
    }
}
