package unnamed;

/**
 * Hears how a connection's state changes.
 */
public interface ConnectionListener {
}
