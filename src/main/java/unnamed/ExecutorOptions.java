package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * What a LoaderExecutor does with its service when the loader is released (kind 14: shuts it
 * down).
 */
public final class ExecutorOptions {
    public final int kind;

    public ExecutorOptions(int kind) {
        this.kind = kind;
    }

    public void shutdown(ExecutorService service) {
        service.shutdown();
    }
}
