package unnamed;

/**
 * Reads and merges repeated fields, for the lite or the full runtime.
 */
public final class ListFieldHandler {
    public final boolean lite;

    public ListFieldHandler(boolean lite) {
        this.lite = lite;
    }
}
