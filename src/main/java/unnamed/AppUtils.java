package unnamed;

/**
 * The error report of the install log and the pre-install reminder.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Logs the error and records it as a non-fatal event (AnalyticsTracker.logException).
     */
    public static void logException(Throwable throwable) {
        AnalyticsTracker.logException(throwable);
    }
}
