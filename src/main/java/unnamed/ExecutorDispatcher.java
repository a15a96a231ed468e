/*
 * Coroutine dispatcher that runs work on a wrapped Executor. dispatch hands runnables straight to
 * the executor, while scheduleResume uses it for delayed resumption only when it is a
 * ScheduledExecutorService and otherwise delegates to FallbackExecutor. When the executor rejects
 * work, the coroutine's job is cancelled with a CancellationException whose cause is the
 * rejection, and the work moves to a fallback. Two instances are equal only when they wrap the
 * same executor object, and close shuts that executor down if it is an ExecutorService.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class ExecutorDispatcher extends BaseExecutorDispatcher implements DelaySupport {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ExecutorReflection.removeOnCancelMethod;
        // applies the optional reflective setter to scheduled pools; failures are ignored
        try {
            // Only a ScheduledThreadPoolExecutor is configured; for any other executor, or when
            // the reflective method was not found, the constructor returns with nothing changed.
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = null;
            ExecutorDispatcher coroutineDispatcher = this;
            Executor current = coroutineDispatcher.executor;
            if (current instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) current;
            }
            if (scheduledThreadPoolExecutor == null) {
                return;
            }
            method = ExecutorReflection.removeOnCancelMethod;
            if (method == null) {
                return;
            }
            method.invoke(scheduledThreadPoolExecutor, new Object[]{Boolean.valueOf(true)});
        } catch (Throwable e) {
        }
    }

    @Override
    public void close() {
        // Shutting down acts on the wrapped executor itself, so every dispatcher wrapping it stops
        // accepting new work; an executor that is not an ExecutorService is left as it is.
        ExecutorService executorService = null;
        ExecutorDispatcher closeable = this;
        Executor current = closeable.executor;
        if (current instanceof ExecutorService) {
            executorService = (ExecutorService) current;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean equals = false;
        // Equality compares the executor by reference, matching the identityHashCode used in
        // hashCode, so equal dispatchers always hash alike even if the executor overrides equals.
        if (other instanceof ExecutorDispatcher) {
            if (((ExecutorDispatcher) other).executor == this.executor) {
                equals = true;
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public void scheduleResume(long delayMillis, PendingResume pending) {
        // Three outcomes: scheduled, the future is passed to the pending resume's cancel hook;
        // rejected, the job is cancelled and future stays null, so the resume still goes to
        // FallbackExecutor; not a scheduled executor, FallbackExecutor is used directly.
        Executor current = this.executor;
        ScheduledFuture future = null;
        ScheduledExecutorService scheduledExecutorService = null;
        if (current instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) current;
        }
        if (scheduledExecutorService != null) {
            ResumeRunnable task = new ResumeRunnable(this, pending, 22);
            try {
                future = scheduledExecutorService.schedule((Runnable) task, delayMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellation = new CancellationException("The task was rejected");
                cancellation.initCause(e);
                JobKt.cancel(pending.context, cancellation);
            }
        }
        if (future != null) {
            pending.invokeOnCancel(new InvokeOnCancellation(0, future));
        } else {
            FallbackExecutor.instance.scheduleResume(delayMillis, pending);
        }
    }

    @Override
    public String toString() {
        return this.executor.toString();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        // On rejection the job is cancelled first and the runnable is then run on the shared
        // fallback dispatcher, so it is not dropped.
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellation = new CancellationException("The task was rejected");
            cancellation.initCause(e);
            JobKt.cancel(context, cancellation);
            FallbackDispatchers.shared.dispatch(context, runnable);
        }
    }
}
