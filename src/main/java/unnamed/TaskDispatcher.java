package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Hands queued tasks to its executor: dispatch hands on the next one, flush all that wait
 * (StateRunnable); ExecutorTask hands a task on directly.
 */
public final class TaskDispatcher {
    public final Executor executor;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    public static void dispatch(TaskDispatcher dispatcher) {
        Runnable next;
        synchronized (dispatcher.pending) {
            next = dispatcher.pending.poll();
        }
        if (next != null) {
            dispatcher.executor.execute(next);
        }
    }

    public static void flush(TaskDispatcher dispatcher) {
        while (!dispatcher.pending.isEmpty()) {
            dispatch(dispatcher);
        }
    }
}
