package unnamed;

/**
 * Base of the descriptors of a schema's parts: each has a qualified name (its title) and the
 * message it was described by.
 */
public abstract class AbstractItem {
    public abstract String getTitle();

    public abstract Object getDescriptor();
}
