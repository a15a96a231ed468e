package unnamed;

/**
 * Base of the descriptors of a schema's parts: each has a qualified name (its title), a short
 * name (its subtitle), the file it belongs to (its category) and the message it was described by.
 */
public abstract class AbstractItem {
    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract AbstractEntry getCategory();

    public abstract Object getDescriptor();
}
