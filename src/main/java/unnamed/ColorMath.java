package unnamed;

/**
 * The colour-science constants of the default viewing conditions: the D65 white point, the CAT16
 * matrix from XYZ to cone responses, and the luminance (Y) of a mid-grey background (L* 50).
 */
public final class ColorMath {
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    public static final float[][] XYZ_TO_RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f},
    };

    private ColorMath() {
    }

    /** Y of L* 50: ((50 + 16) / 116)^3 * 100. */
    public static float backgroundY() {
        double f = (50.0 + 16.0) / 116.0;
        return (float) (f * f * f * 100.0);
    }
}
