/*
 * A delayed task that runs a wrapped Runnable when fired. It describes itself by the runnable's
 * simple class name, its hex address, the delay and the callback.
 */
package unnamed;

public final class DelayedTask4 extends DelayedTask3 {
    public final Runnable task;

    public DelayedTask4(Runnable task2, long j, Scheduler scheduler) {
        super(j, scheduler);
        this.task = task2;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } finally {
            this.callback.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = this.task;
        return "Task[" + runnable.getClass().getSimpleName() + "@" + Finisher.hexAddress(runnable) + ", " + this.delay + ", " + this.callback + "]";
    }
}
