/*
 * Runnable that, when run, wraps its runnable and callback in a DispatchedRunnable and executes it
 * on the owner's executor.
 */
package unnamed;

public final class ExecutorTask implements Runnable {
    public final TaskDispatcher owner;
    public final Runnable runnable;
    public final TaskCallback callback;
    public final int type;

    public ExecutorTask(TaskDispatcher owner, Runnable runnable, TaskCallback callback, int type) {
        this.type = type;
        this.owner = owner;
        this.runnable = runnable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The type maps to a DispatchedRunnable mode: 0 to 0, 1 to 2, and any other value to 1.
        // getClass() throws NullPointerException early when owner is null.
        switch (this.type) {
            case 0: {
                TaskDispatcher dispatcher = this.owner;
                dispatcher.getClass();
                Runnable task = new DispatchedRunnable(this.runnable, this.callback, 0);
                dispatcher.executor.execute(task);
                break;
            }
            case 1: {
                TaskDispatcher dispatcher = this.owner;
                dispatcher.getClass();
                Runnable task = new DispatchedRunnable(this.runnable, this.callback, 2);
                dispatcher.executor.execute(task);
                break;
            }
            default: {
                TaskDispatcher dispatcher = this.owner;
                dispatcher.getClass();
                Runnable task = new DispatchedRunnable(this.runnable, this.callback, 1);
                dispatcher.executor.execute(task);
                break;
            }
        }
    }
}
