package unnamed;

/**
 * Styleable attribute arrays of ConstraintLayout: f is the Motion attributes.
 */
public final class c02 {
    public static final int[] f = androidx.constraintlayout.widget.R.styleable.Motion;

    private c02() {
    }
}
