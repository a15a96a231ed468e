package unnamed;

/**
 * The string joins that the compiler outlined from its callers: each appends its parts to the
 * given builder (or text) in order and returns the result.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(StringBuilder builder, Object first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String join(StringBuilder builder, Object first, String second) {
        return concat(builder, first, second);
    }

    public static String concatTwo(StringBuilder builder, Object first, String second) {
        return concat(builder, first, second);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
