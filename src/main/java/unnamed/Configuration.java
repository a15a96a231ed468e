package unnamed;

/**
 * The configuration that a RequestBuilder may be given.
 */
public interface Configuration {
}
