package unnamed;

/**
 * Hears, for each listener, that one round of events was sent, with the flags of those events.
 */
public interface IterationListener {
    void onIterationFinished(Object listener, FlagSet flags);
}
