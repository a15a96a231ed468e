package unnamed;

/**
 * Keeps the unknown fields of messages: those of lite or full messages, and whether extensions
 * are kept as unknown fields too.
 */
public final class UnknownFieldsSchema {
    public final boolean lite;
    public final boolean withExtensions;

    public UnknownFieldsSchema(boolean lite, boolean withExtensions) {
        this.lite = lite;
        this.withExtensions = withExtensions;
    }
}
