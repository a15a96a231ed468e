package unnamed;

import java.util.ArrayList;

/**
 * The pool of ReusableMessages that a recycled message returns to (at most 50 are kept).
 */
public final class PooledHandler {
    public static final ArrayList messagePool = new ArrayList(50);

    private PooledHandler() {
    }
}
