package unnamed;

import androidx.media3.common.util.Util;

/**
 * Array, time and platform helpers of the media copies.
 */
public final class ArrayUtil {
    public static final int SDK_INT = Util.SDK_INT;

    private ArrayUtil() {
    }

    /**
     * The index of the greatest value at or below value in the sorted array (the first index when
     * none is, with stayInBounds).
     */
    public static int floorIndex(long[] array, long value, boolean stayInBounds) {
        return Util.binarySearchFloor(array, value, true, stayInBounds);
    }

    public static long toMillis(long timeUs) {
        return Util.usToMs(timeUs);
    }
}
