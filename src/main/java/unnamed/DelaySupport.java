package unnamed;

/**
 * Resumes a suspended coroutine after a delay.
 */
public interface DelaySupport {
    void scheduleResume(long delayMillis, PendingResume pending);
}
