package unnamed;

/**
 * Checks of the arguments a constructor is given.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
