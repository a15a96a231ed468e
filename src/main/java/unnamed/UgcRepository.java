package unnamed;

/**
 * The app's in-memory store of personal content; the start drops its cached data and key.
 */
public final class UgcRepository {
    public static Object cache;
    public static String cacheKey;

    private UgcRepository() {
    }
}
