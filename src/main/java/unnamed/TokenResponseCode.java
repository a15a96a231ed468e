package unnamed;

/**
 * How a token request of TokenResult ended.
 */
public enum TokenResponseCode {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
}
