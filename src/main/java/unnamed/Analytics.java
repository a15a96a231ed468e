package unnamed;

/**
 * The app's analytics singleton; the release build keeps no tracking calls, only the look-ups.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    /** The titles of the tracked screens now shown. */
    public final java.util.Set<String> activeScreens = new java.util.HashSet<>();
    /** The title of the screen last shown or paused. */
    public String currentScreen;

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void register(LifecycleCallbacks screen) {
        activeScreens.add(screen.getTitle());
    }

    /** A screen title as an analytics label: lower case, words joined by '_'. */
    public static String encode(String title) {
        return title == null ? null : title.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("\\s+", "_");
    }
}
