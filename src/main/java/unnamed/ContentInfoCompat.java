package unnamed;

/**
 * The content that a ContentInfoBuilder builds (a ContentPayload).
 */
public final class ContentInfoCompat extends ContentPayload {
    public ContentInfoCompat(ContentInfoImpl impl) {
        super(impl);
    }
}
