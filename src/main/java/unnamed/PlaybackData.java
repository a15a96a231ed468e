package unnamed;

/**
 * What a PlaybackSnapshot holds of the playback.
 */
public final class PlaybackData {
}
