/*
 * Static helpers that classify doubles and take base-2 logarithms from their exponent and
 * significand bits. log2 starts from the floor exponent and uses isPowerOfTwo to decide, for each
 * RoundingMode, whether to add one.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.math.RoundingMode;

public abstract class DoubleMath {
  public static final int ZERO;

  static {
    ZERO = 0;
    Math.log(2.0);
  }

  public static boolean isMathematicalInteger(double x) {
    // x is whole when no set significand bit falls below the binary point, that is, when the
    // fractional bit count of 52 minus trailing zeros does not exceed the exponent.
    return AnalyticsEvent.isFinite(x) && (x == 0.0 || 52 - Long.numberOfTrailingZeros(AnalyticsEvent.getSignificand(x)) <= Math.getExponent(x));
  }

  public static boolean isPowerOfTwo(double x) {
    boolean result = false;
    if (x > 0.0 && AnalyticsEvent.isFinite(x)) {
      long significand = AnalyticsEvent.getSignificand(x);
      // A power of two has exactly one set significand bit, so clearing its lowest set bit leaves
      // zero.
      if ((significand & significand - 1L) == 0L) {
        result = true;
      }
    }
    return result;
  }

  public static int log2(double x, RoundingMode mode) {
    boolean increment = false;
    Preconditions.checkArgument(x > 0.0 && AnalyticsEvent.isFinite(x), "x must be positive and finite");
    int exponent = Math.getExponent(x);
    if (!(Math.getExponent(x) >= -1022)) {
      // Subnormal value: scale by 2^52 first
      return log2(x * 4.503599627370496E15, mode) - 52;
    }
    switch (mode) {
      case UNNECESSARY:
        if (!isPowerOfTwo(x)) {
          throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
        break;
      case FLOOR:
        break;
      case CEILING:
        increment = !isPowerOfTwo(x);
        break;
      case DOWN:
        // For x below 1 the floor exponent lies below the true log, so rounding toward zero adds
        // one: x = 0.3 has exponent -2 and gives -1.
        increment = exponent < 0 & !isPowerOfTwo(x);
        break;
      case UP:
        increment = exponent >= 0 & !isPowerOfTwo(x);
        break;
      case HALF_EVEN:
      case HALF_UP:
      case HALF_DOWN:
        // Significand of x scaled into [1, 2)
        double xScaled = Double.longBitsToDouble(Double.doubleToRawLongBits(x) & 0xfffffffffffffL
            | 0x3ff0000000000000L);
        // Rounds up when the significand exceeds the square root of 2, where its log passes 0.5; x
        // = 3 has exponent 1 and scaled 1.5, and 2.25 > 2 gives 2.
        increment = xScaled * xScaled > 2.0;
        break;
      default:
        throw new AssertionError();
    }
    return increment ? exponent + 1 : exponent;
  }
}
