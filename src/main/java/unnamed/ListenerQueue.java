/*
 * Holds a SimpleTask's listeners, each paired with the executor it must run on, and on flush hands
 * each one, once, the call that matches how the task ended. add and flush share the queue under
 * this object's lock, but each listener runs on its executor outside that lock.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * The listeners of a SimpleTask, each with its executor; flush tells each once of the task's end
 * (success, failure or cancel) and forgets it.
 */
public final class ListenerQueue {
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();

    public synchronized void add(Executor executor, Object listener) {
        queue.add(new Object[] {executor, listener});
    }

    public void flush(SimpleTask task) {
        while (true) {
            Object[] entry;
            synchronized (this) {
                // Taking one entry at a time under the lock means listeners added during a flush
                // are drained by the same loop, and an empty queue ends it.
                entry = queue.poll();
            }
            if (entry == null) {
                return;
            }
            Object listener = entry[1];
            ((Executor) entry[0]).execute(() -> {
                // Cancel takes precedence over an exception, and an exception over a result; a
                // listener not of the matching type is skipped, and it is already removed from the
                // queue.
                if (task.canceled) {
                    if (listener instanceof OnTokenCanceledListener) {
                        ((OnTokenCanceledListener) listener).onCanceled();
                    }
                } else if (task.exception != null) {
                    if (listener instanceof OnFailureListener) {
                        ((OnFailureListener) listener).onFailure(task.exception);
                    }
                } else if (listener instanceof OnSuccessListener) {
                    ((OnSuccessListener) listener).onSuccess(task.result);
                }
            });
        }
    }
}
