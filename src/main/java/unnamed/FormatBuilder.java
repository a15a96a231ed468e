package unnamed;

/**
 * Builds a MediaTrackFormat (a track's format); every field starts unknown (-1 or null).
 */
public final class FormatBuilder {
    public String label;
    public String language;
    public int roleFlags;
    public int bitrate = -1;
    public String codecs;
    public String sampleMimeType;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int channelCount = -1;
    public int sampleRate = -1;
}
