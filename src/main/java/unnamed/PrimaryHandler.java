package unnamed;

/**
 * The first handler a ServiceConfig may be given.
 */
public interface PrimaryHandler {
}
