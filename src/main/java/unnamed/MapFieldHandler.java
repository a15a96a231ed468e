package unnamed;

/**
 * Reads and merges map fields, for the lite or the full runtime.
 */
public final class MapFieldHandler {
    public final boolean lite;

    public MapFieldHandler(boolean lite) {
        this.lite = lite;
    }
}
