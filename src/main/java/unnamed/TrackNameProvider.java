package unnamed;

/**
 * Names a track for the user, from its format.
 */
public interface TrackNameProvider {
    String getTrackName(MediaTrackFormat format);
}
