package unnamed;

/**
 * Attribute arrays of the fixed-ratio layouts, declared in res/values/attrs.xml.
 */
public final class Styleable {
    public static final int[] FIXED_RATIO_LAYOUT = R.styleable.FixedRatioLayout;
    public static final int[] FIXED_RATIO_LAYOUT_WITH_SQUARES = R.styleable.FixedRatioLayoutWithSquares;
}
