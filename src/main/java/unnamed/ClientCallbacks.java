package unnamed;

/**
 * The callbacks of one API client, pointed back at the manager of its connection.
 */
public class ClientCallbacks {
    public ApiConnectionManager manager;
}
