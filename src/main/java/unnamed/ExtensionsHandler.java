package unnamed;

/**
 * Reads and writes extension fields, for the lite or the full runtime.
 */
public final class ExtensionsHandler {
    public final boolean lite;

    public ExtensionsHandler(boolean lite) {
        this.lite = lite;
    }
}
