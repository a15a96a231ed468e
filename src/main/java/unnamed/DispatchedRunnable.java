package unnamed;

/**
 * Runs a task on the dispatcher's executor, then tells the callback (if any) with the dispatch
 * mode (ExecutorTask).
 */
public final class DispatchedRunnable implements Runnable {
    public final Runnable task;
    public final TaskCallback callback;
    public final int mode;

    public DispatchedRunnable(Runnable task, TaskCallback callback, int mode) {
        this.task = task;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        task.run();
        if (callback != null) {
            callback.onTaskDone(mode);
        }
    }
}
