/*
 * Plays one streamed audio preview at a time through a single shared instance. play releases any
 * earlier player and prepares a new one asynchronously. The MediaPlayer callbacks then report
 * PLAYING once it is prepared, and IDLE through stop when it completes or fails. Only the listener
 * set last hears these changes.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The one preview player of the content rows: it streams one address at a time and tells its
 * listener when the preview prepares, plays and ends.
 */
public final class PlaybackController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static PlaybackController instance;

    public String currentSource;
    public MediaPlayer mediaPlayer;
    public PlaybackStateListener listener;

    public static PlaybackController getInstance() {
        if (instance == null) {
            instance = new PlaybackController();
        }
        return instance;
    }

    public void setListener(PlaybackStateListener listener) {
        this.listener = listener;
    }

    public void play(String url) {
        // The previous player is released first so only one preview stays alive, and the listener
        // hears IDLE before the new one starts.
        stop();
        this.currentSource = url;
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        try {
            this.mediaPlayer.setDataSource(url);
            // Preparation runs asynchronously and playback starts in onPrepared, so PLAYING
            // arrives only after buffering.
            this.mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            AnalyticsTracker.logError(e);
            // A rejected address or I/O failure releases the new player and tells the listener
            // IDLE.
            stop();
        }
    }

    /** Ends the preview, if any; the listener hears IDLE. */
    public void stop() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.currentSource = null;
        if (this.listener != null) {
            this.listener.onPlaybackStateChanged(PlaybackState.IDLE);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        if (this.listener != null) {
            this.listener.onPlaybackStateChanged(PlaybackState.PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        stop();
        // Returning true marks the error as handled, so the player does not also call
        // onCompletion.
        return true;
    }
}
