package unnamed;

/**
 * A track's format, as the media copies read it: label, language, roles, bitrate, codecs, MIME
 * type, video size and frame rate, audio channels and sample rate (-1 where unknown).
 */
public final class MediaTrackFormat {
    public final String label;
    public final String language;
    public final int roleFlags;
    public final int bitrate;
    public final String codecs;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;

    public MediaTrackFormat(FormatBuilder builder) {
        this.label = builder.label;
        this.language = builder.language;
        this.roleFlags = builder.roleFlags;
        this.bitrate = builder.bitrate;
        this.codecs = builder.codecs;
        this.sampleMimeType = builder.sampleMimeType;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
    }
}
