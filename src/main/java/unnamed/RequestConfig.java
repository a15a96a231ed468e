package unnamed;

/**
 * The kinds of server request that have their own settings.
 */
public enum RequestConfig {
    PROMOTION
}
