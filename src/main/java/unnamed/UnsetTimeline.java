package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * Seek behaviour of an unseekable stream: no known end position (-1), every position maps to
 * time 0 and the bitrate is unset.
 */
public final class UnsetTimeline extends SeekMap.Unseekable implements SeekMapping {

  public UnsetTimeline() {
    super(-9223372036854775807L);
  }

  @Override
  public final long getTimeUs(long positionUs) {
    return 0L;
  }

  @Override
  public final long getEndPosition() {
    return -1L;
  }

  @Override
  public final int getBitrate() {
    return -2147483647;
  }
}
