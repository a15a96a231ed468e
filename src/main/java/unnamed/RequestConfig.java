package unnamed;

/**
 * The configuration of a request in a RequestBundle.
 */
public interface RequestConfig {
}
