package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * The executor a Loader runs its loads on, and how it is released.
 */
public final class LoaderExecutor implements Executor {
    public final ExecutorService service;
    public final ExecutorOptions options;

    public LoaderExecutor(ExecutorService service, ExecutorOptions options) {
        this.service = service;
        this.options = options;
    }

    @Override
    public void execute(Runnable runnable) {
        service.execute(runnable);
    }
}
