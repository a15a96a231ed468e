package unnamed;

/**
 * A player operation that timed out (1 the release).
 */
public final class ErrorCause extends RuntimeException {
    public final int operation;

    public ErrorCause(int operation) {
        super("Player operation " + operation + " timed out");
        this.operation = operation;
    }
}
