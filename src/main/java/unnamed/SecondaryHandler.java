package unnamed;

/**
 * The second handler a ServiceConfig may be given.
 */
public interface SecondaryHandler {
}
