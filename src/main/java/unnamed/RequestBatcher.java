package unnamed;

import android.os.Handler;

import java.util.HashMap;

/**
 * The image requests of an image loader: those in flight and those whose answer waits to be
 * delivered together, by cache key, with the delivery runnable pending on the handler.
 */
public final class RequestBatcher {
    public final HashMap inFlight = new HashMap();
    public final HashMap batched = new HashMap();
    public final Handler handler;
    public Runnable pendingRunnable;

    public RequestBatcher(Handler handler) {
        this.handler = handler;
    }
}
