package unnamed;

/**
 * A callback that runs once (LibraryDispatchingCallback is one).
 */
public interface Action {
    void run();
}
