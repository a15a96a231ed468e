package unnamed;

import java.util.List;

/**
 * Player event callbacks; every method has an empty default, so implementers override only the
 * events they need.
 */
public interface PlayerEventListener {
  default void onParamsChanged(PlaybackParams params) {}

  default void onErrorChanged(ErrorState error) {}

  default void onCueChanged(CueData cue) {}

  default void onRepeatModeChanged(int repeatMode) {}

  default void onTimelineChanged(MediaTimeline timeline,
      int reason) {}

  default void onLoadingChanged(boolean booleanValue) {}

  default void onSizeChanged(int width, int height) {}

  default void onVideoSizeChanged(VideoDimensions videoSize) {}

  default void onTrackChanged(TrackData trackInfo) {}

  default void onShuffleChanged(boolean shuffle) {}

  default void onStateChanged(int state) {}

  default void onMetadataChanged(MediaMetadataInfo mediaMetadata) {}

  /**
   * Gives both the old and the new position so a listener can see where playback jumped from.
   */
  default void onPositionChanged(int reason,
      PlaybackPosition oldPosition, PlaybackPosition newPosition) {}

  default void onPlaybackSpeedChanged(int playbackSpeed) {}

  default void onPlayerErrorChanged(PlayerError error) {}

  default void onSeekCompleted() {}

  default void onDeviceInfoChanged(DeviceDetails deviceInfo) {}

  default void onMediaItemChanged(MediaEntry mi) {}

  default void onTrackInfoChanged(TrackState tista) {}

  default void onVolumeChanged(int volume) {}

  default void onMediaChanged(MediaEntry mi) {}
  
  default void onPlayingChanged(boolean formatSupport) {}
  default void onStarted() {}
  default void onEnabledChanged(boolean bl) {}
  default void onCuesChanged(List list) {}
  default void onStatusChanged(final int stat, final boolean bl) {}
  default void onModeChanged(final int mode, final boolean bl) {}
  default void onStopped() {}
}
