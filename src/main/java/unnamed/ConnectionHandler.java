/*
 * Handles messages posted to a connection's looper and passes each ResultHolder to the manager.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs a connection's work on its looper: message 1 delivers a ResultHolder.
 */
public final class ConnectionHandler extends Handler {
    public final ApiConnectionManager manager;
    public final int kind;

    public ConnectionHandler(ApiConnectionManager manager, Looper looper, int kind) {
        super(looper);
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        // Other message kinds are ignored; delivery runs on the looper's thread.
        if (message.what == 1) {
            ((ResultHolder) message.obj).deliver(manager);
        }
    }
}
