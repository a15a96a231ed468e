package unnamed;

import android.app.Activity;

/**
 * The owner of the preview player's queue (SelectionManager): it hears each playback state and
 * names the activity the player belongs to.
 */
public interface ItemBinder {
    void onPlaybackStateChanged(PlaybackState state);

    Activity getHostActivity();
}
