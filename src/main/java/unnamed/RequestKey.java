package unnamed;

/**
 * The key of a request in a RequestBundle.
 */
public interface RequestKey {
}
