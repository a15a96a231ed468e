package unnamed;

import androidx.media3.common.PlaybackException;

/**
 * A playback error of a type (2 unexpected), with its cause and error code.
 */
public final class PlaybackError extends PlaybackException {
    public final int type;

    public PlaybackError(int type, Throwable cause, int errorCode) {
        super("Unexpected runtime error", cause, errorCode);
        this.type = type;
    }
}
