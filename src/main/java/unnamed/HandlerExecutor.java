/*
 * Executor that hands each runnable to a handler, either through Util.postOrRun or through a plain
 * post, depending on the mode.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.common.util.Util;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Object target;
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(final Object target, final Handler handler, final int mode) {
        this.mode = mode;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public final void execute(final Runnable command) {
        // Mode 0 delegates to Util.postOrRun; every other mode always posts the command to
        // the handler queue.
        final int mode = this.mode;
        Handler handler = this.handler;
        switch (mode) {
            case 0:
                // postOrRun may run the command at once on the handler's thread instead of
                // queueing it.
                Util.postOrRun(handler, command);
                return;
            default:
                // A post only queues the command, even when it is called on the handler's own
                // thread.
                handler.post(command);
        }
    }
}
