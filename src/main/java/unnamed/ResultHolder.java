package unnamed;

/**
 * A result that a connection hands to its looper's thread, delivered there with the manager.
 */
public abstract class ResultHolder {
    public abstract void deliver(ApiConnectionManager manager);
}
