/*
 * A Finisher built with code 0 that adds nothing of its own.
 */
package unnamed;

public final class NoOpDispatcher extends Finisher {
    public NoOpDispatcher()
    {
        super(0);
    }
}
