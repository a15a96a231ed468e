package unnamed;

/**
 * The app's analytics singleton; the release build keeps no tracking calls, only the look-ups.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }
}
