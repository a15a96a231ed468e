package unnamed;

/**
 * Waits on a FeatureFlags sign-in: one of the two methods is called when it ends.
 */
public interface ResultCallback {
    void onSuccess();

    /**
     * code is the HTTP status, or -100 no available method, -101 unreadable answer, -102
     * connection error, -103 invalid PIN, -104 too many failed attempts.
     */
    void onFailure(int code, Exception error, String message);
}
