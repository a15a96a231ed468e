package unnamed;

import androidx.media3.common.util.Assertions;

/**
 * State and argument checks of the media copies.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    public static <T> T checkNotNull(T reference) {
        return Assertions.checkNotNull(reference);
    }
}
