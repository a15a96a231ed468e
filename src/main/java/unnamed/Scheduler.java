package unnamed;

/**
 * The scheduler that a DelayedTask4 runs in: the context it is scheduled in.
 */
public interface Scheduler extends SchedulingContext {
}
