package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Runs tasks only while its owner (a Dispatcher fragment or a WebContentActivity) is resumed: a
 * task given while paused waits until the next resume, and one given after the owner is destroyed
 * is dropped. The owner sets resumed and destroyed from its lifecycle.
 */
public final class TimerState implements Executor {
    public boolean resumed;
    public boolean destroyed;
    public ArrayList<Runnable> pendingTasks;
    public Handler handler;

    @Override
    public void execute(Runnable task) {
        if (this.destroyed) {
            return;
        }
        if (this.pendingTasks == null) {
            this.pendingTasks = new ArrayList<>();
        }
        this.pendingTasks.add(task);
        drain();
    }

    /**
     * Runs the waiting tasks in order while the owner stays resumed; a task may pause it.
     */
    public void drain() {
        while (this.resumed && this.pendingTasks != null && !this.pendingTasks.isEmpty()) {
            this.pendingTasks.remove(0).run();
        }
    }
}
