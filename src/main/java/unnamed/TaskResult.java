package unnamed;

/**
 * What a finished background task hands to the main thread: the task and its result (or progress)
 * values.
 */
public final class TaskResult {
    public final LoaderTask task;
    public final Object[] data;

    public TaskResult(LoaderTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
