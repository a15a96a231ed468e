/*
 * Implements seek and window-navigation helpers on top of an abstract seekTo(windowIndex,
 * positionMs, flag) that subclasses provide. The methods that read player state cast this to
 * PlayerImpl, so they only work when the concrete instance is one. They call checkThread before
 * reading its repeat mode, shuffle mode, seek threshold or flag state. seekToNext and
 * seekToPrevious pick a target through getNextWindowIndex or getPreviousWindowIndex and the
 * current-window queries. When there is no target they fall back to seekToDefaultPosition, which
 * passes window -1 and the sentinel position.
 */
package unnamed;

public abstract class BasePlayer implements PlayerInterface {
    /**
     * Scratch window passed to timeline.getWindow by the current-window queries and getDuration,
     * so each of those calls overwrites what the previous one left in it.
     */
    public final TimelineWindow window = new TimelineWindow();

    /**
     * Seeks by offset j from the current position, clamped to the range 0 to duration, and while
     * an ad plays the ad's own duration is the upper bound. For example, position 58000 with j =
     * 5000 and duration 60000 seeks to 60000, and position 3000 with j = -10000 seeks to 0.
     */
    public final void seekRelative(int i, long j) {
        PlayerImpl player = (PlayerImpl) this;
        long position = player.getCurrentPosition() + j;
        player.checkThread();
        long durationMs;
        if (player.isPlayingAd()) {
            PlayerState state = player.playerState;
            PeriodId periodId = state.periodId;
            Object periodUid = periodId.periodUid;
            PlaybackTimeline timeline = state.timeline;
            TimelinePeriod period = player.period;
            // Fills the reusable period for the current period uid so the ad duration can be read
            // by its ad group and index.
            timeline.getPeriodByUid(periodUid, period);
            durationMs = ArrayUtil.toMillis(period.getAdDuration(periodId.adGroupIndex, periodId.adIndexInGroup));
        } else {
            durationMs = player.getDuration();
        }
        // The sentinel -9223372036854775807L means no known duration, so in that case only the
        // lower bound of 0 is applied.
        if (durationMs != -9223372036854775807L) {
            position = Math.min(position, durationMs);
        }
        seekTo(player.getCurrentWindowIndex(), Math.max(position, 0L), false);
    }

    public final void seekToNext() {
        PlayerImpl player = (PlayerImpl) this;
        // With an empty timeline or during an ad there is no window to step to, so playback goes
        // to the default position instead.
        if (player.getTimeline().isEmpty() || player.isPlayingAd()) {
            seekToDefaultPosition(7);
            return;
        }
        boolean hasNext = getNextWindowIndex() != -1;
        // A seekable, non-live window, and a live, unseekable one, jump straight to the next
        // window whenever one exists.
        if ((isCurrentWindowSeekable() && !isCurrentWindowLive()) || (isCurrentWindowLive() && !isCurrentWindowSeekable())) {
            if (hasNext) {
                int nextWindowIndex = getNextWindowIndex();
                if (nextWindowIndex == -1) {
                    seekToDefaultPosition(7);
                    return;
                }
                // A next index equal to the current one restarts this window at the sentinel
                // position with the flag set.
                if (nextWindowIndex == player.getCurrentWindowIndex()) {
                    seekTo(player.getCurrentWindowIndex(), -9223372036854775807L, true);
                    return;
                } else {
                    seekToWindow(nextWindowIndex, 7);
                    return;
                }
            }
            seekToDefaultPosition(7);
            return;
        }
        // Moves to the adjacent window only near the start of the current one, otherwise restarts it
        if (hasNext) {
            long position = player.getCurrentPosition();
            player.checkThread();
            // Within seekThresholdMs of the window start the call moves on; with a threshold of
            // 3000, position 2000 moves to the next window while position 5000 falls through and
            // restarts the current window at 0.
            if (position <= player.seekThresholdMs) {
                int nextWindowIndex2 = getNextWindowIndex();
                if (nextWindowIndex2 == -1) {
                    seekToDefaultPosition(7);
                    return;
                }
                if (nextWindowIndex2 == player.getCurrentWindowIndex()) {
                    seekTo(player.getCurrentWindowIndex(), -9223372036854775807L, true);
                    return;
                } else {
                    seekToWindow(nextWindowIndex2, 7);
                    return;
                }
            }
        }
        seekTo(player.getCurrentWindowIndex(), 0L, false);
    }

    /**
     * Seeks to the window's default position by passing the sentinel position.
     */
    public final void seekToWindow(int i, int i2) {
        seekTo(i, -9223372036854775807L, false);
    }

    /**
     * Goes to the previous window when there is one; otherwise a seekable, dynamic current window
     * is sought to its default position, and anything else goes to the overall default position.
     */
    public final void seekToPrevious() {
        PlayerImpl player = (PlayerImpl) this;
        if (player.getTimeline().isEmpty() || player.isPlayingAd()) {
            seekToDefaultPosition(9);
            return;
        }
        if (getPreviousWindowIndex() != -1) {
            int previousWindowIndex = getPreviousWindowIndex();
            if (previousWindowIndex == -1) {
                seekToDefaultPosition(9);
                return;
            } else if (previousWindowIndex == player.getCurrentWindowIndex()) {
                seekTo(player.getCurrentWindowIndex(), -9223372036854775807L, true);
                return;
            } else {
                seekToWindow(previousWindowIndex, 9);
                return;
            }
        }
        if (isCurrentWindowSeekable() && isCurrentWindowDynamic()) {
            seekToWindow(player.getCurrentWindowIndex(), 9);
        } else {
            seekToDefaultPosition(9);
        }
    }

    /**
     * Asks the timeline for the window after the current one under the player's shuffle and repeat
     * modes, returning -1 for an empty timeline; repeat mode 1 is passed as 0, so that mode
     * navigates like mode 0.
     */
    public final int getNextWindowIndex() {
        PlayerImpl player = (PlayerImpl) this;
        PlaybackTimeline timeline = player.getTimeline();
        if (timeline.isEmpty()) {
            return -1;
        }
        int index = player.getCurrentWindowIndex();
        player.checkThread();
        int i = player.repeatMode;
        if (i == 1) {
            i = 0;
        }
        player.checkThread();
        return timeline.getNextWindowIndex(index, player.shuffleMode, i);
    }

    /**
     * Mirror of getNextWindowIndex for the preceding window, with the same empty-timeline result
     * and repeat-mode mapping.
     */
    public final int getPreviousWindowIndex() {
        PlayerImpl player = (PlayerImpl) this;
        PlaybackTimeline timeline = player.getTimeline();
        if (timeline.isEmpty()) {
            return -1;
        }
        int index = player.getCurrentWindowIndex();
        player.checkThread();
        int i = player.repeatMode;
        if (i == 1) {
            i = 0;
        }
        player.checkThread();
        return timeline.getPreviousWindowIndex(index, player.shuffleMode, i);
    }

    /**
     * Each current-window query returns false on an empty timeline before touching the window,
     * then reads one property of the current window.
     */
    public final boolean isCurrentWindowDynamic() {
        PlayerImpl player = (PlayerImpl) this;
        PlaybackTimeline timeline = player.getTimeline();
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentWindowIndex(), this.window).isDynamic;
    }

    public final boolean isCurrentWindowLive() {
        PlayerImpl player = (PlayerImpl) this;
        PlaybackTimeline timeline = player.getTimeline();
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentWindowIndex(), this.window).isLive;
    }

    public final boolean isCurrentWindowSeekable() {
        PlayerImpl player = (PlayerImpl) this;
        PlaybackTimeline timeline = player.getTimeline();
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentWindowIndex(), this.window).isSeekable();
    }

    public final boolean isPlayingAdGroup(int i) {
        PlayerImpl player = (PlayerImpl) this;
        player.checkThread();
        return player.flagState.flags.values.get(i);
    }

    /**
     * Passes window index -1 and the sentinel position, leaving seekTo to choose the target.
     */
    public final void seekToDefaultPosition(int i) {
        seekTo(-1, -9223372036854775807L, false);
    }

    /**
     * Returns the sentinel for an empty timeline, otherwise the current window's durationUs
     * converted with ArrayUtil.toMillis.
     */
    public final long getDuration() {
        PlayerImpl player = (PlayerImpl) this;
        PlaybackTimeline timeline = player.getTimeline();
        return timeline.isEmpty() ? -9223372036854775807L : ArrayUtil.toMillis(timeline.getWindow(player.getCurrentWindowIndex(), this.window).durationUs);
    }

    /**
     * Performs the actual seek; every navigation path in this class ends in a call to it.
     */
    public abstract void seekTo(int i, long j, boolean z);
}
