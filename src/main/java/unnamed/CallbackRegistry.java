package unnamed;

/**
 * Keeps the callbacks registered on a connection.
 */
public interface CallbackRegistry {
}
