package unnamed;

import android.os.CancellationSignal;

/**
 * Holds the cancellation of a running task.
 */
public final class TaskHolder {
    public final CancellationSignal task;

    public TaskHolder(CancellationSignal task) {
        this.task = task;
    }
}
