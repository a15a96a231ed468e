package unnamed;

/**
 * The outcome of work that failed, with its cause.
 */
public class FailedOutcome {
    public final Throwable cause;

    public FailedOutcome(Throwable cause) {
        this.cause = cause;
    }
}
