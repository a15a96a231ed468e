package unnamed;

import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result, an exception or as cancelled; its listeners hear of
 * it on their executors (TaskCompleter completes it).
 */
public final class SimpleTask {
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;

    public void setResult(Object result) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        listeners.flush(this);
    }

    /**
     * Completes the task as cancelled, unless it is complete already.
     */
    public void complete() {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            canceled = true;
        }
        listeners.flush(this);
    }

    public void addListener(Executor executor, Object listener) {
        listeners.add(executor, listener);
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }
}
