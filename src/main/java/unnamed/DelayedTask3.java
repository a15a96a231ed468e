/*
 * Base for runnables that carry a delay and the SchedulingContext they belong to; subclasses
 * supply run.
 */
package unnamed;

public abstract class DelayedTask3 implements Runnable {

    public long delay;

    public SchedulingContext callback;

    public DelayedTask3(long delay, SchedulingContext callback) {
        this.delay = delay;
        this.callback = callback;
    }
}
