package unnamed;

/**
 * The kinds of server request that have their own settings; a RequestBundle holds one as its
 * request's configuration.
 */
public enum RequestConfig {
    PROMOTION
}
