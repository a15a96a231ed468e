/*
 * Completes a SimpleTask at most once through the try methods: the first result or exception is
 * stored under the task's lock, and listeners are flushed once it is released. Later attempts
 * change nothing, and trySetException reports whether it completed the task.
 */
package unnamed;

public final class TaskCompleter
{
    public final SimpleTask task = new SimpleTask();

    public TaskCompleter() {
    }

    /**
     * Registers, on the given callback's target task, a listener that runs on
     * TaskExecutors.DEFAULT and wraps a LatchCallback built on this completer; the target must be
     * a SimpleTask or the cast throws.
     */
    public TaskCompleter(final LatchCallback latchCallback) {
        final LatchCallback latchCallback2 = new LatchCallback(this);
        // getClass throws NullPointerException at once if the callback is null.
        latchCallback.getClass();
        final LatchCallback latchCallback3 = new LatchCallback(latchCallback2);
        ((SimpleTask) latchCallback.target).addListener(TaskExecutors.DEFAULT, latchCallback3);
    }

    public final void setResult(final Object l) {
        task.setResult(l);
    }

    public final boolean trySetException(final Exception k) {
        final SimpleTask task;
        task = this.task;
        task.getClass();
        if (k == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (task.lock) {
            // The check and both writes share the lock, so when two threads race exactly one of
            // them completes the task.
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = k;
        }
        // Flushing after the synchronized block means listeners run without holding the task's
        // lock.
        task.listeners.flush(task);
        return true;
    }

    public final void trySetResult(final Object e) {
        final SimpleTask task;
        task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = e;
        }
        task.listeners.flush(task);
    }
}
