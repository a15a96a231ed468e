/*
 * Runs one load of a Loader. start hands the loadable to the loader's executor, at once or after a
 * delay. run reads it there and posts back to this handler's looper either message 1 for success
 * or message 2 with the error. handleMessage reports to the callback; on a failure it asks the
 * callback for a LoadErrorAction and restarts after the delay that action gives. The canceled
 * flag, set by cancel, is checked on both threads, so nothing is reported after a cancel.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;

/**
 * One load of a Loader: it runs the loadable on the loader's executor and reports to the callback
 * on the starting looper; a failed load is tried again as the callback's LoadErrorAction says.
 */
public final class LoadTask extends Handler implements Runnable {
    public final Loader loader;
    public final MediaPeriod loadable;
    public final LoadCallback callback;
    public final int minRetryCount;
    public final long startTimeMs;
    public IOException currentError;
    public int errorCount;
    public volatile boolean canceled;

    public LoadTask(Loader loader, Looper looper, MediaPeriod loadable, LoadCallback callback, int minRetryCount, long startTimeMs) {
        super(looper);
        this.loader = loader;
        this.loadable = loadable;
        this.callback = callback;
        this.minRetryCount = minRetryCount;
        this.startTimeMs = startTimeMs;
    }

    public void start(long delayMillis) {
        // The task registers itself as the loader's current task first; completion, a stop and a
        // cancel each clear it again.
        loader.currentTask = this;
        if (delayMillis > 0) {
            // Message 0 is the delayed start, which handleMessage turns into execute.
            sendEmptyMessageDelayed(0, delayMillis);
        } else {
            execute();
        }
    }

    public void cancel(boolean released) {
        canceled = true;
        loadable.cancel();
        // Removing message 0 drops any pending delayed retry; when released is true, no cancel
        // callback is made.
        removeMessages(0);
        loader.currentTask = null;
        if (!released) {
            callback.onLoadCanceled(loadable, SystemClock.elapsedRealtime() - startTimeMs);
        }
    }

    private void execute() {
        // Clearing the error drops the previous attempt's failure before the retry runs.
        currentError = null;
        loader.executor.execute(this);
    }

    @Override
    public void run() {
        try {
            if (!canceled) {
                loadable.readAll();
            }
            if (!canceled) {
                sendEmptyMessage(1);
            }
        } catch (IOException e) {
            if (!canceled) {
                obtainMessage(2, e).sendToTarget();
            }
        } catch (RuntimeException e) {
            if (!canceled) {
                // Unexpected runtime failures are wrapped in LoaderException, so the callback
                // always receives an IOException.
                obtainMessage(2, new LoaderException(e)).sendToTarget();
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Messages that were already queued when cancel ran are dropped here.
        if (canceled) {
            return;
        }
        if (message.what == 0) {
            execute();
            return;
        }
        long elapsedMs = SystemClock.elapsedRealtime() - startTimeMs;
        if (message.what == 1) {
            loader.currentTask = null;
            callback.onLoadCompleted(loadable, elapsedMs);
            return;
        }
        currentError = (IOException) message.obj;
        errorCount++;
        LoadErrorAction action = callback.onLoadError(loadable, currentError, errorCount);
        if (action.type == 3) {
            loader.fatalError = currentError;
        }
        // Types 2 and 3 end the task without a retry.
        if (action.type >= 2) {
            loader.currentTask = null;
            return;
        }
        if (action.type == 1) {
            errorCount = 1;
        }
        // The default delay grows by a second with each error, up to five.
        long delayMs = action.retryDelayMs != -9223372036854775807L ? action.retryDelayMs : Math.min((errorCount - 1) * 1000L, 5000L);
        // Example with the default delay: the first error retries at once, the third after 2000 ms
        // and the seventh after 5000 ms; after a type 1 action the count is back to 1, so the
        // retry is immediate.
        start(delayMs);
    }
}
