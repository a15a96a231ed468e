package unnamed;

import android.os.Message;

import java.util.ArrayList;

public final class ReusableMessage {
    public Message message;

    /** Sends the message to its target and returns this holder to the shared pool. */
    public void recycle() {
        message.sendToTarget();
        // The holder is cleared before pooling, so a pooled holder never keeps a sent message. At
        // most 50 holders are kept.
        message = null;
        ArrayList pool = PooledHandler.messagePool;
        synchronized (pool) {
            if (pool.size() < 50) {
                pool.add(this);
            }
        }
    }
}
