package unnamed;

/**
 * Whether a format can be played in audio offload, and with gapless and spatial playback, as an
 * OffloadBuilder builds it.
 */
public final class OffloadSupport {
    public final boolean isFormatSupported;
    public final boolean supportsGapless;
    public final boolean supportsSpatial;

    public OffloadSupport(OffloadBuilder builder) {
        this.isFormatSupported = builder.isFormatSupported;
        this.supportsGapless = builder.supportsGapless;
        this.supportsSpatial = builder.supportsSpatial;
    }
}
