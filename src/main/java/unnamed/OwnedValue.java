package unnamed;

/**
 * A value together with the owner it belongs to.
 */
public interface OwnedValue {
    Object getValue();

    Owner getOwner();
}
