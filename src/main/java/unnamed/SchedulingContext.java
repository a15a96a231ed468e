package unnamed;

/**
 * The context that a DelayedTask3 is scheduled in.
 */
public interface SchedulingContext {
}
