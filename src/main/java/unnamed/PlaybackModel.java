package unnamed;

import androidx.media3.common.PlaybackException;

/**
 * The player's state that its listeners are told of: the playback error, if any.
 */
public final class PlaybackModel {
    public PlaybackException error;
}
