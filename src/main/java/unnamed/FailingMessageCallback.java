/*
 * Handler callback that passes the payload of messages 0 and 1 to ThrowHelper.fail and leaves
 * every other message to the Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class FailingMessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                ThrowHelper.fail(message.obj);
                // If fail returns, throw null raises a NullPointerException, so neither case can
                // fall through or reach the return.
                throw null;
            }
            case 1: {
                ThrowHelper.fail(message.obj);
                throw null;
            }
            default:
        }

        // Returning false reports the message as not consumed, so the Handler's own handleMessage
        // runs next.
        return false;
    }
}
