package unnamed;

/** The flow the app runs in; each flow has its own subscription page path. */
public enum AppMode {
    NONE("subscribe"),
    CONTENT_FIRST("contentFirst"),
    SELECT_IGT("selectIgt"),
    SELECT_RBT("selectRbt"),
    TUTORIAL("tutorial");

    public final String urlPath;

    AppMode(String urlPath) {
        this.urlPath = urlPath;
    }
}
