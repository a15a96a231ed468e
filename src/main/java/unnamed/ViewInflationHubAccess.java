package unnamed;

/**
 * Gives the shared inflation hub.
 */
public final class ViewInflationHubAccess {
    private ViewInflationHubAccess() {
    }

    public static ViewInflationHub get() {
        return ViewInflationHub.companion;
    }
}
