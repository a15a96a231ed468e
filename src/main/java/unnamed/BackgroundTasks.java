package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread and hands its result, on the main thread, to a callback
 * (TaskRunnable kind 14).
 */
public final class BackgroundTasks {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Callable<?> task, CallbackAdapter callback) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                Object result = task.call();
                main.post(() -> callback.onResult(result));
            } catch (Exception e) {
                AnalyticsTracker.logError(e);
            }
        });
    }
}
