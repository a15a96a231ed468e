package unnamed;

/**
 * A live stream's playback settings that a LiveConfigBuilder starts from: target and minimum
 * offsets in microseconds and the playback speed.
 */
public final class LiveConfig {
    public long targetOffsetUs;
    public float speed;
    public long minOffsetUs;
}
