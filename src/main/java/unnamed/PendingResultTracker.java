/*
 * Keeps pending results in a synchronized weak set, so results that are garbage-collected drop out
 * without explicit removal. cancelAll detaches each result's listener, cancels it unless it is
 * chained with a live client, and removes it once it is canceled.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    public final Set pendingResults;
    public final PendingResultListener listener;
    public static final Status CONNECTION_LOST;

    static {
        CONNECTION_LOST = new Status(8, "The connection to Google Play services was lost");
    }

    public PendingResultTracker() {
        super();
        this.pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));
        this.listener = new PendingResultListener(this);
    }

    public final void cancelAll() {
        // Loops over an array snapshot, so removing from the set inside the loop does not disturb
        // the iteration.
        for (final BasePendingResult basePendingResult : (BasePendingResult[])this.pendingResults.toArray(new BasePendingResult[0])) {
            basePendingResult.listener.set(null);
            boolean ready;
            synchronized (basePendingResult.lock) {
                // A chained result whose client is still reachable is not canceled and stays
                // tracked.
                if (basePendingResult.client.get() == null || !basePendingResult.chained) {
                    basePendingResult.cancel();
                }
                synchronized (basePendingResult.lock) {
                    ready = basePendingResult.canceled;
                }
            }
            if (ready) {
                this.pendingResults.remove(basePendingResult);
            }
        }
    }
}
