package unnamed;

/**
 * A callback that runs once (DispatchingCallback2 is one).
 */
public interface Action {
    void run();
}
