package unnamed;

/**
 * A filter that works sample by sample (EchoEffect).
 */
public abstract class AudioEffect extends ShortTransform {
    public abstract short[] process(short[] input);

    @Override
    public final short[] transform(short[] samples) {
        return process(samples);
    }

    /**
     * The sample at index, 0 outside the input.
     */
    public static double sampleAt(short[] input, int index) {
        return index >= 0 && index < input.length ? input[index] : 0;
    }
}
