package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base of the callbacks that run when a view's show or hide animation ends (kind 0 does nothing),
 * and the growth rule of the array-backed collection builders.
 */
public class Finisher extends FloatingActionButton.OnVisibilityChangedListener {
    public final int kind;

    public Finisher(int kind) {
        this.kind = kind;
    }

    /**
     * Runs when the animation it waits for has ended.
     */
    public void finish() {
    }

    /**
     * The capacity to grow an array of oldCapacity to so that it holds minCapacity: half as much
     * again plus one, or minCapacity where that is more.
     */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        long grown = oldCapacity + (oldCapacity >> 1) + 1L;
        return (int) Math.min(Integer.MAX_VALUE, Math.max(grown, minCapacity));
    }

    /**
     * oldCapacity where it already holds minCapacity, else the expanded capacity.
     */
    public static int newCapacity(int oldCapacity, int minCapacity) {
        return minCapacity <= oldCapacity ? oldCapacity : expandedCapacity(oldCapacity, minCapacity);
    }

    /**
     * The object's identity hash in hex, as tasks name themselves in their descriptions.
     */
    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
