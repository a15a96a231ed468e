/*
 * Resamples 16-bit audio along a time warp defined by a subclass, taking the input to be at 44.1
 * kHz.
 */
package unnamed;

public abstract class WarpedResampler extends ShortTransform {
    public abstract double warp(double d, double d2);

    @Override
    public final short[] transform(short[] samples) {
        double duration = ((double) samples.length) / 44100.0d;
        double ratio = warp(1.0d, duration);
        // warp(1, duration) sets the length ratio: a ratio of 2 on 44100 samples gives 22050
        // output samples.
        short[] output = new short[((int) (((double) samples.length) / ratio))];
        for (int i = 0; i < output.length; i++) {
            // Output position i/n is warped, scaled by the ratio and mapped to an input position
            // to interpolate.
            output[i] = (short) ((int) ShortTransform.interpolate(samples, (warp(((double) i) / ((double) output.length), duration) / ratio) * ((double) samples.length)));
        }
        return output;
    }
}
