package unnamed;

import androidx.media3.common.Timeline;

/**
 * The timeline that the player's listeners are told of when it changes.
 */
public abstract class TimelineSnapshot extends Timeline {
}
