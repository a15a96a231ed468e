package unnamed;

/**
 * The state of a connection that is connected.
 */
public abstract class ConnectedState implements ConnectionState {
}
