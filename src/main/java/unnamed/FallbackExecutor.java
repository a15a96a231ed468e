/*
 * Schedules delayed coroutine resumptions on a single process-wide thread and ties each scheduled
 * task to its pending resume's cancellation.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the delays of dispatchers that can't schedule themselves, on one shared daemon thread.
 */
public final class FallbackExecutor implements DelaySupport {
    public static final FallbackExecutor instance = new FallbackExecutor();

    /**
     * The thread is a daemon so a pending delay never keeps the process from exiting.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void scheduleResume(long delayMillis, PendingResume pending) {
        ScheduledFuture future = scheduler.schedule(new ResumeRunnable(null, pending, 22), delayMillis, TimeUnit.MILLISECONDS);
        // The future is handed to the cancel handler so the scheduled task is reachable when the
        // wait is cancelled.
        pending.invokeOnCancel(new InvokeOnCancellation(0, future));
    }
}
