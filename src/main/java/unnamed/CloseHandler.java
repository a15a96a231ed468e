package unnamed;

/**
 * Runs once a channel is closed, with the cause (null for a plain close).
 */
public interface CloseHandler {
    void invoke(Throwable cause);
}
