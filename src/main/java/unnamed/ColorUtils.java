/*
 * Converts CIE XYZ values to packed sRGB colors, alpha-composites one ARGB color over another, and
 * swaps a color's alpha byte; each method is an independent static helper.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final ThreadLocal<double[]> cache = new ThreadLocal<>();

    public static int xyzToColor(double x, double y, double z) {
        // XYZ on a 0..100 scale goes through the standard XYZ-to-linear-sRGB matrix, and the
        // division by 100 brings each channel to roughly 0..1.
        final double r0 = ((3.2406 * x) + (-1.5372 * y) + (-0.4986 * z)) / 100.;
        final double g0 = ((-0.9689 * x) + ( 1.8758 * y) + ( 0.0415 * z)) / 100.;
        final double b0 = (( 0.0557 * x) + (-0.2040 * y) + ( 1.0570 * z)) / 100.;

        // Applies the sRGB transfer curve: a power of 1/2.4 above 0.0031308 and a linear 12.92
        // slope below it, so values near zero stay continuous.
        final double r1 = (r0 > 0.0031308) ? 1.055 * Math.pow(r0, 1 / 2.4) - 0.055 : 12.92 * r0;
        final double g1 = (g0 > 0.0031308) ? 1.055 * Math.pow(g0, 1 / 2.4) - 0.055 : 12.92 * g0;
        final double b1 = (b0 > 0.0031308) ? 1.055 * Math.pow(b0, 1 / 2.4) - 0.055 : 12.92 * b0;

        final int r2 = (int)Math.round(r1 * 255);
        // Out-of-gamut XYZ can give channels below 0 or above 1, so the rounded values are clamped
        // to 0..255.
        final int r3 = (r2 < 0) ? 0 : Math.min(r2, 255);
        final int g2 = (int)Math.round(g1 * 255);
        final int g3 = (g2 < 0) ? 0 : Math.min(g2, 255);
        final int b2 = (int)Math.round(b1 * 255);
        final int b3 = (b2 < 0) ? 0 : Math.min(b2, 255);
        return Color.rgb(r3, g3, b3);
    }

    public static int compositeColors(int background, int foreground) {
        final int aF = Color.alpha(foreground);
        final int aB = Color.alpha(background);

        // Integer form of 1-(1-aF)(1-aB); for example, aF=128 and aB=128 give 255-127*127/255 =
        // 255-63 = 192.
        final int a = 255 - (255 - aF) * ( 255 - aB) / 255;
        // Each channel is weighted by its alpha and divided by the combined alpha; when both
        // colors are fully transparent, a==0 returns 0 rather than dividing by zero.
        final int r = (a == 0) ? 0 : (Color.red(foreground) * 255 * aF
                + Color.red(background) * aB * (255 - aF)) / (a * 255);
        final int g = (a == 0) ? 0 : (Color.green(foreground) * 255 * aF
                + Color.green(background) * aB * (255 - aF)) / (a * 255);
        final int b = (a == 0) ? 0 : (Color.blue(foreground) * 255 * aF
                + Color.blue(background) * aB * (255 - aF)) / (a * 255);
        return Color.argb(a, r, g, b);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) throw new IllegalArgumentException("alpha must be between 0 and 255.");
        // Masks off the old top byte and ORs the new alpha into bits 24..31.
        return color & 0x00ffffff | (alpha << 24);
    }
}
