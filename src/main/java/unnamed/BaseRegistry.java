package unnamed;

/**
 * A registry that may fall back on a parent registry; null for none.
 */
public abstract class BaseRegistry {
    public final BaseRegistry parent;

    public BaseRegistry(BaseRegistry parent) {
        this.parent = parent;
    }
}
