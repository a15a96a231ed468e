package unnamed;

import android.os.Handler;

/**
 * The handler of the thread that the video pipeline runs its steps on.
 */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
