package unnamed;

/**
 * Bit-level reading of doubles.
 */
public final class AnalyticsEvent {
    private AnalyticsEvent() {
    }

    public static boolean isFinite(double x) {
        return Math.getExponent(x) <= Double.MAX_EXPONENT;
    }

    /**
     * The significand of a finite x as a whole number: its 52 fraction bits, with the implicit
     * leading 1 for a normal x.
     */
    public static long getSignificand(double x) {
        long fraction = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
        return Math.getExponent(x) == Double.MIN_EXPONENT - 1 ? fraction << 1 : fraction | 0x10000000000000L;
    }
}
