package unnamed;

/**
 * Silence of the given length in seconds.
 */
public final class SilenceSegment extends AudioSegment {
    public final double seconds;

    public SilenceSegment(double seconds) {
        this.seconds = seconds;
    }

    @Override
    public short[] render() {
        return new short[(int) Math.max(0, Math.round(seconds * 44100))];
    }
}
