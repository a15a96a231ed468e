package unnamed;

/**
 * An audio filter over 16-bit mono PCM at 44100 samples per second.
 */
public abstract class ShortTransform {
    public abstract short[] transform(short[] samples);

    /**
     * The sample at a fractional index, linear between its neighbours; 0 outside the samples.
     */
    public static double interpolate(short[] samples, double position) {
        int index = (int) Math.floor(position);
        if (index < 0 || index >= samples.length) {
            return 0;
        }
        double next = index + 1 < samples.length ? samples[index + 1] : samples[index];
        return samples[index] + (next - samples[index]) * (position - index);
    }
}
