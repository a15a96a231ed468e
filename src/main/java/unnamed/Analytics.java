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

    /** A screen title as an analytics label: lower case, words joined by '_'. */
    public static String encode(String title) {
        return title == null ? null : title.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("\\s+", "_");
    }
}
