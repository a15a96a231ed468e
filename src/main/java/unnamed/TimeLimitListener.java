package unnamed;

/**
 * Waits for a work item's time limit (a WorkTimer keeps one per item; CommandHandler is one).
 */
public interface TimeLimitListener {
}
