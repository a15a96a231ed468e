package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each task at once, on the calling thread.
 */
public final class CallerThreadExecutor implements Executor {
    public static final CallerThreadExecutor INSTANCE = new CallerThreadExecutor();

    private CallerThreadExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
