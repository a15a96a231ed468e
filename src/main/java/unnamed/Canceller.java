package unnamed;

/**
 * Cancels a piece of work.
 */
public interface Canceller {
    void cancel();
}
