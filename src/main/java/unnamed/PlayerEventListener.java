/*
 * Listener for media player events with an empty default for every callback, so an implementation
 * overrides only the events it needs. Callbacks carry Media3 types such as playback parameters,
 * timelines, tracks, cue groups, video size, device info, media items and playback errors, or
 * plain codes and flags.
 */
package unnamed;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

public interface PlayerEventListener {
  default void onParamsChanged(PlaybackParameters params) {}

  default void onErrorChanged(PlaybackException error) {}

  default void onCueChanged(CueGroup cue) {}

  default void onRepeatModeChanged(int repeatMode) {}

  /**
   * Receives the new timeline together with an integer reason code for the change.
   */
  default void onTimelineChanged(Timeline timeline,
      int reason) {}

  default void onLoadingChanged(boolean booleanValue) {}

  default void onSizeChanged(int width, int height) {}

  default void onVideoSizeChanged(VideoSize videoSize) {}

  default void onTrackChanged(Tracks trackInfo) {}

  default void onShuffleChanged(boolean shuffle) {}

  default void onStateChanged(int state) {}

  default void onMetadataChanged(MetadataUpdate update) {}

  /**
   * Receives a reason code with both the old and the new position, so a listener can compare them.
   */
  default void onPositionChanged(int reason,
      Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}

  default void onPlaybackSpeedChanged(int playbackSpeed) {}

  default void onPlayerErrorChanged(PlaybackException error) {}

  default void onPlayerError(PlaybackException error) {}

  default void onEnabled() {}

  default void onSeekCompleted() {}

  default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

  default void onMediaItemChanged(MediaItem mi) {}

  default void onTrackInfoChanged(TrackSelectionParameters tista) {}

  default void onVolumeChanged(int volume) {}

  default void onMediaChanged(MediaItem mi) {}
  
  default void onPlayingChanged(boolean formatSupport) {}
  default void onStarted() {}
  default void onEnabledChanged(boolean bl) {}
  default void onCuesChanged(List list) {}
  default void onStatusChanged(final int stat, final boolean bl) {}
  default void onModeChanged(final int mode, final boolean bl) {}
  default void onStopped() {}
}
