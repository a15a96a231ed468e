package unnamed;

/**
 * Told by the pending results of a PendingResultTracker when they are ready.
 */
public final class PendingResultListener {
    public final PendingResultTracker tracker;

    public PendingResultListener(PendingResultTracker tracker) {
        this.tracker = tracker;
    }
}
