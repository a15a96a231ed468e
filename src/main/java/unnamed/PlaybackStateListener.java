package unnamed;

/**
 * Told when a playback starts and ends.
 */
public interface PlaybackStateListener {
    void onPlaybackStateChanged(PlaybackState state);
}
