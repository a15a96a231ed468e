package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.altarel.mobile.android.rbtplus.ui.activity.VideoTutorialActivity;

/**
 * Goes on from the intro video as its Continue button does once the video has ended or can't be
 * played.
 */
public final class VideoTutorialPlayerListener implements Player.Listener {
    public final VideoTutorialActivity activity;

    public VideoTutorialPlayerListener(VideoTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            activity.onClick(activity.continueButton);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        AnalyticsTracker.logError(error);
        activity.onClick(activity.continueButton);
    }
}
