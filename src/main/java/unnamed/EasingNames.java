package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;

/**
 * Easing names: c_2 lists the named easings that an integer easing attribute indexes.
 */
public final class EasingNames {
    public static final String[] c_2 = Easing.NAMED_EASING;

    private EasingNames() {
    }
}
