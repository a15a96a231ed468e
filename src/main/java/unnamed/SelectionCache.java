package unnamed;

/** The last greeting tone chosen in a flow, kept unless it was a temporary one. */
public final class SelectionCache {
    public static Song lastSelected;

    private SelectionCache() {
    }
}
