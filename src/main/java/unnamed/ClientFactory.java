package unnamed;

/**
 * Makes the clients of a connection's APIs.
 */
public interface ClientFactory {
}
