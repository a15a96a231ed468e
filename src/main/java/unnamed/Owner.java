package unnamed;

/**
 * The owner of an OwnedValue.
 */
public interface Owner {
}
