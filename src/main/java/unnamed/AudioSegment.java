package unnamed;

/**
 * A stretch of 16-bit mono PCM at 44100 samples per second that a take can be mixed with.
 */
public abstract class AudioSegment {
    public abstract short[] render();

    /**
     * The first length samples of a and b added, clipped to the 16-bit range; missing samples
     * count as 0.
     */
    public static short[] mix(short[] a, short[] b, int length) {
        short[] mixed = new short[length];
        for (int i = 0; i < length; i++) {
            int sum = (i < a.length ? a[i] : 0) + (i < b.length ? b[i] : 0);
            mixed[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
        }
        return mixed;
    }
}
