package unnamed;

/**
 * Attribute arrays of the app's own views, declared in res/values/attrs.xml.
 */
public final class Styleables {
    public static final int[] buttonTabLayout = R.styleable.ButtonTabLayout;
    public static final int[] tintedProgressBar = R.styleable.TintedProgressBar;
    public static final int[] recordButtonProgressView = R.styleable.RecordButtonProgressView;
}
