package unnamed;

/**
 * The context of a fetch that a UriFetcher is given with the URI.
 */
public interface RequestContext {
}
