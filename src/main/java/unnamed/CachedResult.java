package unnamed;

/**
 * One sign-in state of FeatureFlags: the method (source) that signed in, the refresh token (value,
 * kept encrypted in preferences by FeatureFlags.storeFallback) and the access token of this
 * session, which is never stored.
 */
public final class CachedResult {
    private final NamedSource method;
    public final String value;
    public final String accessToken;

    public CachedResult(NamedSource method, String value) {
        this(method, value, null);
    }

    public CachedResult(NamedSource method, String value, String accessToken) {
        this.method = method;
        this.value = value;
        this.accessToken = accessToken;
    }

    public NamedSource getMethod() {
        return this.method;
    }
}
