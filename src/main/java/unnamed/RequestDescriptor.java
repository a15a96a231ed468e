package unnamed;

/**
 * The description of the request that a UrlEntry's URL is fetched with.
 */
public interface RequestDescriptor {
}
