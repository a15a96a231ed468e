package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The background queue on which the user metadata is saved.
 */
public final class WorkerHolder {
    public final ExecutorService queue;

    public WorkerHolder(ExecutorService queue) {
        this.queue = queue;
    }
}
