package unnamed;

/**
 * Posted to a TimerState's handler with a delay; when due, kind 1 hands the task to the
 * TimerState, which runs it once its owner is resumed and drops it once the owner is destroyed.
 */
public final class DelayedTask implements Runnable {
    public final TimerState timerState;
    public final Runnable task;
    public final int kind;

    public DelayedTask(TimerState timerState, Runnable task, int kind) {
        this.timerState = timerState;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.timerState.execute(this.task);
    }
}
