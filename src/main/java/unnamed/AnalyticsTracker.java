package unnamed;

import android.util.Log;

/**
 * The app's static helpers for errors and tracking.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    /**
     * Logs an error that the app recovers from.
     */
    public static void logError(Throwable throwable) {
        Log.w("AnalyticsTracker", throwable);
    }
}
