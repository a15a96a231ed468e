/*
 * Computes, once at class load, a default set of color viewing parameters from ColorMath's white
 * point, background luminance and XYZ_TO_RGB matrix. The static block converts the white point to
 * RGB and derives a clamped adaptation degree from the adapting luminance. It then builds
 * per-channel adaptation factors, a luminance adaptation factor fl, and background and induction
 * terms, and stores them all in DEFAULT_CONDITIONS. The fields are final, but rgbFactors is an
 * array reference kept as passed.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT_CONDITIONS;

    public final float chromaticAdaptation;

    public final float flareFactor;

    public final float flRoot;

    public final float lightnessInduction;

    public final float impact;

    public final float achromaticResponse;

    public final float backgroundInduction;

    public final float chromaticInduction;

    public final float luminance;

    public final float[] rgbFactors;

    static {
        float[] whitePoint = ColorMath.WHITE_POINT;
        float adaptingLuminance = (float) (ColorMath.backgroundY() * 63.66197723675813 / 100.0);
        float[][] matrix = ColorMath.XYZ_TO_RGB;
        float whiteX = whitePoint[0];
        float[] row0 = matrix[0];
        // Each of red, green and blue is one matrix row dotted with the white point's XYZ.
        float redX = row0[0] * whiteX;
        float whiteY = whitePoint[1];
        float redXY = row0[1] * whiteY + redX;
        float whiteZ = whitePoint[2];
        float red = row0[2] * whiteZ + redXY;
        float[] row1 = matrix[1];
        float greenX = row1[0] * whiteX;
        float greenXY = row1[1] * whiteY + greenX;
        float green = row1[2] * whiteZ + greenXY;
        float[] row2 = matrix[2];
        float blueX = whiteX * row2[0];
        float blueXY = whiteY * row2[1] + blueX;
        float blue = whiteZ * row2[2] + blueXY;
        float surroundOffset;
        float surroundBase;
        // The condition is constant true, so surround always comes out as 0.100000046 + 0.59,
        // about 0.69.
        if (1.0F >= 0.9) {
            surroundOffset = 0.100000046F;
            surroundBase = 0.59F;
        } else {
            surroundOffset = 0.12999998F;
            surroundBase = 0.525F;
        }
        float surround = surroundOffset + surroundBase;
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // The degree is clamped to the range 0 to 1 before use.
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100 / channel with 1 by the degree: with degree 1 it is just 100 /
        // channel, with degree 0 it is 1.
        float[] rgbD = {100.0F / red * degree + 1.0F - degree, 100.0F / green * degree + 1.0F - degree, 100.0F / blue * degree + 1.0F - degree};
        // k shrinks as the adapting luminance grows; e.g. adapting luminance 1 gives k = 1/6 and
        // k4 = 1/1296, so fl is about 0.1 * 0.9985 * cbrt(5) + 0.00077, about 0.1715.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        // backgroundRatio, background Y over white Y, is later stored in the luminance field; z =
        // 1.48 + sqrt(ratio) and nbb = 0.725 / ratio^0.2, e.g. ratio 0.2 gives z about 1.927 and
        // nbb about 1.0003.
        float backgroundRatio = ColorMath.backgroundY() / whitePoint[1];
        double backgroundRatioValue = backgroundRatio;
        float z = (float) Math.sqrt(backgroundRatioValue) + 1.48F;
        float nbb = 0.725F / (float) Math.pow(backgroundRatioValue, 0.2);
        float[] adapted = new float[3];
        // Each adapted channel is (factor * fl * channel / 100) raised to the power 0.42.
        adapted[0] = (float) Math.pow(rgbD[0] * fl * red / 100.0, 0.42);
        adapted[1] = (float) Math.pow(rgbD[1] * fl * green / 100.0, 0.42);
        float adaptedBlue = (float) Math.pow(rgbD[2] * fl * blue / 100.0, 0.42);
        adapted[2] = adaptedBlue;
        float adaptedRed = adapted[0];
        float adaptedGreen = adapted[1];
        // The achromatic response compresses each adapted channel as 400x / (x + 27.13), weights
        // them 2 : 1 : 0.05 and scales the sum by nbb. nbb fills both induction fields, surround
        // goes to impact, and chromaticAdaptation is fixed at 1.
        DEFAULT_CONDITIONS = new ViewingConditions(backgroundRatio,
                (400.0F * adaptedBlue / (adaptedBlue + 27.13F) * 0.05F
                + (adaptedRed * 400.0F / (adaptedRed + 27.13F) * 2.0F + adaptedGreen * 400.0F / (adaptedGreen + 27.13F))) * nbb, nbb, nbb, surround, 1.0F,
                rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(float luminance, float achromaticResponse, float chromaticInduction, float lightnessInduction, float impact, float chromaticAdaptation, float[] rgbFactors, float flareFactor, float flRoot, float backgroundInduction) {
        this.luminance = luminance;
        this.achromaticResponse = achromaticResponse;
        this.chromaticInduction = chromaticInduction;
        this.lightnessInduction = lightnessInduction;
        this.impact = impact;
        this.chromaticAdaptation = chromaticAdaptation;
        this.rgbFactors = rgbFactors;
        this.flareFactor = flareFactor;
        this.flRoot = flRoot;
        this.backgroundInduction = backgroundInduction;
    }
}
