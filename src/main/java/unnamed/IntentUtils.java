package unnamed;

/**
 * Null-safe equality of two values.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
