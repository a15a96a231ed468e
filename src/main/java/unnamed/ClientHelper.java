package unnamed;

/**
 * Helps a connection with its clients; checkNotNull fails on a client that is missing.
 */
public class ClientHelper {
    public static Object checkNotNull(Object value) {
        return ArgChecks.requireNonNull(value);
    }
}
