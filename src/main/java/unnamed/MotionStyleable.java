package unnamed;

/**
 * Styleable attribute arrays of ConstraintLayout: f is the Motion attributes.
 */
public final class MotionStyleable {
    public static final int[] f = androidx.constraintlayout.widget.R.styleable.Motion;

    private MotionStyleable() {
    }
}
