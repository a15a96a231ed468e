package unnamed;

/**
 * Options that a request or client is built with.
 */
public interface Options {
}
