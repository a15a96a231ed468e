package unnamed;

/**
 * Rethrows a throwable that was handed over as a plain object (a message's obj), unchecked.
 */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    public static void fail(Object error) {
        ThrowHelper.<RuntimeException>sneakyThrow((Throwable) error);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
