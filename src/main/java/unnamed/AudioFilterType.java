package unnamed;

/**
 * The voice filters the take can be played and uploaded through.
 */
public enum AudioFilterType {
    NONE(null, 2131231034, 2131952269),
    ECHO(new EchoEffect(0.25, 0.5), R.drawable.audio_filter_icon, R.string.audio_filter_echo),
    HIGH(new LinearWarp(1.5), R.drawable.audio_filter_icon, R.string.audio_filter_high),
    LOW(new LinearWarp(0.75), R.drawable.audio_filter_icon, R.string.audio_filter_low);

    public final ShortTransform transform;
    public final int iconResId;
    public final int labelResId;

    AudioFilterType(ShortTransform transform, int iconResId, int labelResId) {
        this.transform = transform;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
    }

    /**
     * Plays the take faster (higher) or slower (lower) by a constant factor.
     */
    public static final class LinearWarp extends WarpedResampler {
        public final double factor;

        public LinearWarp(double factor) {
            this.factor = factor;
        }

        @Override
        public double warp(double time, double duration) {
            return time * factor;
        }
    }
}
