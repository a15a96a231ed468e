package unnamed;

/**
 * When a frame is to be released: how early it is, and the system time to release it at.
 */
public final class FrameReleaseInfo {
    public long earlyUs = -9223372036854775807L;
    public long releaseTimeNs = -9223372036854775807L;
}
