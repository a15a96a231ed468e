package unnamed;

/**
 * Echo audio effect.
 */
public final class EchoEffect extends AudioEffect {

    public final int delaySamples;
    public final double feedback;

    /**
     *
     * @param delay delay in seconds, at 44100 samples per second
     * @param feedback factor applied to the delayed sample
     */
    public EchoEffect(double delay, double feedback) {
        // For example, a delay of 0.5 gives 22050 samples.
        this.delaySamples = (int) (delay * 44100);
        this.feedback = feedback;
    }

    @Override
    public short[] process(short[] input) {
        // The output is longer than the input by the delay, so the echo tail is kept.
        short[] output = new short[input.length + delaySamples];
        for (int i = 0; i < output.length; i++) {
            double sample = sampleAt(input, i);
            double delayedSample = sampleAt(input, i - delaySamples);
            // Mixed values are clamped to the short range so loud echoes clip instead of wrapping
            // around.
            int mixed = (int) (sample + delayedSample * feedback);
            if (mixed > Short.MAX_VALUE)
                mixed = Short.MAX_VALUE;
            else if (mixed < Short.MIN_VALUE)
                mixed = Short.MIN_VALUE;
            output[i] = (short) mixed;
        }
        return output;
    }

}
