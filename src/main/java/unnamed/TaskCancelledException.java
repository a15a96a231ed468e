package unnamed;

/**
 * A background load stopped because it was cancelled.
 */
public final class TaskCancelledException extends RuntimeException {
    public TaskCancelledException(String message) {
        super(message);
    }
}
