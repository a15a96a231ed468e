package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * Seek behaviour with no known length: duration is -1 and every position maps to 0.
 */
public final class UnsetTimeline extends SeekMap.Unseekable implements TimeSeeker {

  public UnsetTimeline() {
    super(-9223372036854775807L);
  }

  @Override
  public final long getAdjustedPositionUs(long positionUs) {
    return 0L;
  }

  @Override
  public final long getDurationUs() {
    return -1L;
  }

  @Override
  public final int getFirstPeriodIndex() {
    return -2147483647;
  }
}
