package unnamed;

import android.os.Looper;

/**
 * The player's state that BasePlayer navigates with: what plays, the repeat and shuffle modes,
 * the seek-back threshold and the available commands; it is used on its application thread only.
 */
public abstract class PlayerImpl extends BasePlayer {
    public static final int DEFAULT_STATE = 1;

    public final Looper applicationLooper;
    public final TimelinePeriod period = new TimelinePeriod();
    public final AvailableCommands flagState = new AvailableCommands();
    public PlayerState playerState;
    public long seekThresholdMs;
    public int repeatMode;
    public boolean shuffleMode;

    protected PlayerImpl(Looper applicationLooper) {
        this.applicationLooper = applicationLooper;
    }

    public abstract long getCurrentPosition();

    public abstract boolean isPlayingAd();

    public abstract int getCurrentWindowIndex();

    public PlaybackTimeline getTimeline() {
        return playerState.timeline;
    }

    public final void checkThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }
}
