/*
 * Delivers background loader task results on a Looper thread. In mode 0 it reads a TaskResult from
 * the message and settles the owning TaskLoader's state. A task that is cancelled, or no longer
 * the loader's current one, gets its data passed to onCanceled and may trigger the loader's queued
 * work. Only the loader's current, non-abandoned task has its data delivered. Other modes defer to
 * the standard Handler dispatch, which uses a Callback if one was given.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

public class DispatchHandler extends Handler {
    /**
     * Selects the handleMessage branch: 0 uses the task-result logic, and any other value uses
     * plain Handler behaviour.
     */
    public final int mode;

    public DispatchHandler(Looper looper, int i) {
        super(looper);
        this.mode = i;
    }

    public DispatchHandler(Looper looper, Handler.Callback callback, int i) {
        super(looper, callback);
        this.mode = i;
    }

    /**
     * The no-argument form is bound to the main looper in task-result mode.
     */
    public DispatchHandler() {
        super(Looper.getMainLooper());
        this.mode = 0;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                // what 1 delivers a finished task's result, what 2 is a progress update
                TaskResult result = (TaskResult) message.obj;
                int i = message.what;
                if (i != 1) {
                    if (i != 2) {
                        return;
                    }
                    result.task.getClass();
                    return;
                }
                LoaderTask task = result.task;
                Object obj = result.data[0];
                // Either way the data goes to onCanceled, and the loader's follow-up runs only if
                // it was waiting on this exact task as its cancelling one.
                if (task.cancelled.get()) {
                    CountDownLatch countDownLatch = task.doneLatch;
                    try {
                        TaskLoader loader = task.loader;
                        loader.onCanceled(obj);
                        if (loader.cancellingTask == task) {
                            // A change that arrived during cancellation reloads now if the loader
                            // is started; otherwise it is kept as contentChanged for later.
                            if (loader.processingChange) {
                                if (loader.started) {
                                    loader.forceLoad();
                                } else {
                                    loader.contentChanged = true;
                                }
                            }
                            SystemClock.uptimeMillis();
                            loader.cancellingTask = null;
                            loader.executePendingTask();
                        }
                    } finally {
                        // Counting down in finally releases threads waiting on doneLatch even if a
                        // loader callback throws.
                        countDownLatch.countDown();
                    }
                } else {
                    try {
                        TaskLoader loader = task.loader;
                        // A task that finished after being replaced is treated like a cancelled
                        // one, so stale data is never delivered.
                        if (loader.currentTask != task) {
                            loader.onCanceled(obj);
                            if (loader.cancellingTask == task) {
                                if (loader.processingChange) {
                                    if (loader.started) {
                                        loader.forceLoad();
                                    } else {
                                        loader.contentChanged = true;
                                    }
                                }
                                SystemClock.uptimeMillis();
                                loader.cancellingTask = null;
                                loader.executePendingTask();
                            }
                        } else if (loader.abandoned) {
                            loader.onCanceled(obj);
                        } else {
                            // The change flag and current task are cleared before deliverResult,
                            // so the loader is idle by the time it sees the data.
                            loader.processingChange = false;
                            SystemClock.uptimeMillis();
                            loader.currentTask = null;
                            loader.deliverResult(obj);
                        }
                    } finally {
                        task.doneLatch.countDown();
                    }
                }
                // Status 3 is set only after the latch is released and the loader has been
                // updated; an exception from the loader skips this line.
                task.status = 3;
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
