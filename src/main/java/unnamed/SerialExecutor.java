package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the tasks handed to a (one at a time, in the order given) on its own thread.
 */
public final class SerialExecutor {
    public final ExecutorService thread = Executors.newSingleThreadExecutor();

    public void a(Runnable task) {
        thread.execute(task);
    }
}
