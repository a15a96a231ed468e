/*
 * Each method returns the two or three strings joined in order. The StringBuilder forms append to
 * the builder passed in, so text already in it leads the result: a builder holding "x:" with "a"
 * and "b" returns "x:ab".
 */
package unnamed;

/**
 * Outlined string concatenation.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String appendAndClose(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
