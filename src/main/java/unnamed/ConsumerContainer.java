package unnamed;

/**
 * Accepts what it is given: a task to cancel, a listener to tell, an executor to shut down (LibraryDispatchingCallback's kinds).
 */
public interface ConsumerContainer {
    void accept(Object value);
}
