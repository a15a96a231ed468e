package unnamed;

/**
 * The key under which a connection keeps the client of one API; keys compare by identity.
 */
public final class ApiClientKey {
}
