package unnamed;

/**
 * The event store's database could not be opened in time.
 */
public final class DatabaseTimeoutException extends RuntimeException {
    public DatabaseTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
