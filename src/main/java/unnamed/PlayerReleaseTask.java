package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;

/**
 * Releases the preview players it is given off the main thread.
 */
public final class PlayerReleaseTask extends AsyncTask<MediaPlayer, Void, Void> {
    @Override
    protected Void doInBackground(MediaPlayer... players) {
        for (MediaPlayer player : players) {
            player.release();
        }
        return null;
    }
}
