package unnamed;

/**
 * A running transition, as its listeners see it.
 */
public interface TransitionHandle {
    void removeListener(TransitionListenerBase listener);
}
