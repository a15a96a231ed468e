/*
 * Runs loads on a single background thread and reports their errors to callers. startLoading must
 * be called on a thread with a looper. It clears any fatal error, starts a task and returns the
 * start time. maybeThrowError rethrows the fatal error first. Otherwise it rethrows the current
 * task's error once that task has failed more times than its minimum retry count. cancelLoading
 * cancels the running task, can queue one final runnable for a given loadable, and then shuts the
 * executor down.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.util.Assertions;

import java.io.IOException;
import java.util.concurrent.Executors;

public final class Loader implements LoaderErrorThrower {
    public final LoaderExecutor executor;
    public IOException fatalError;
    public LoadTask currentTask;
    public static final LoadErrorAction retryNoDelay;
    public static final LoadErrorAction retryWithDelay;

    static {
        retryNoDelay = new LoadErrorAction(2, -9223372036854775807L, 0);
        retryWithDelay = new LoadErrorAction(3, -9223372036854775807L, 0);
    }

    public Loader(final String s) {
        this(new LoaderExecutor(Executors.newSingleThreadExecutor(new NamedThreadFactory("ExoPlayer:Loader:".concat(s), 2)), new ExecutorOptions(14)));
    }

    public Loader(final LoaderExecutor executor) {
        super();
        this.executor = executor;
    }

    public final boolean isLoading() {
        return this.currentTask != null;
    }

    @Override
    public final void maybeThrowError() {
        try {
            final IOException fatalError = this.fatalError;
            if (fatalError != null) {
                throw fatalError;
            }
            final LoadTask currentTask = this.currentTask;
            if (currentTask != null) {
                final IOException error = currentTask.currentError;
                // Errors within the retry allowance stay silent. With minRetryCount 3, an
                // errorCount of 3 is not thrown, but an errorCount of 4 is.
                if (error != null && currentTask.errorCount > currentTask.minRetryCount) {
                    throw error;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void cancelLoading(final Loadable loadable) {
        if (this.currentTask != null) {
            this.currentTask.cancel(true);
        }
        if (loadable != null) {
            this.executor.execute(new TaskRunnable(10, loadable));
        }
        // Shutdown comes after the final runnable is queued, so that runnable is accepted first.
        this.executor.options.shutdown(this.executor.service);
    }

    public final long startLoading(final MediaPeriod period, final LoadCallback callback, final int retryCount) {
        final Looper looper = Looper.myLooper();
        Assertions.checkNotNull(looper);
        this.fatalError = null;
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // The start time returned to the caller is the same value given to the task.
        new LoadTask(this, looper, period, callback, retryCount, elapsedRealtime).start(0L);
        return elapsedRealtime;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
