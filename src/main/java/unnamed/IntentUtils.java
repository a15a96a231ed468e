package unnamed;

/**
 * Null-safe equality of two values, and the error log of the player and the greeting encoder.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Logs an error that the app recovers from (AnalyticsTracker.logError).
     */
    public static void logError(Throwable throwable) {
        AnalyticsTracker.logError(throwable);
    }
}
