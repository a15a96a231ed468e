package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Crashlytics' background worker (firebase-crashlytics is not served here): the one
 * thread its reports are written and sent on, started with the first task.
 */
public final class BackgroundWorker {

    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Crashlytics background worker");
        thread.setDaemon(true);
        return thread;
    });
}
