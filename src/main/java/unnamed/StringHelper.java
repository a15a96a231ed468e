package unnamed;

/**
 * Appends the parts to the builder in order and returns the text; also the null check of the
 * message encoders and the ordinal of a mode held as its ordinal plus one.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String buildString(StringBuilder builder, String... parts) {
        return concat(builder, parts);
    }

    public static String join(StringBuilder builder, String... parts) {
        return concat(builder, parts);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static void checkNotNull(Object value) {
        Guards.checkNotNull(value);
    }

    public static int ordinalOf(int mode) {
        return mode - 1;
    }
}
