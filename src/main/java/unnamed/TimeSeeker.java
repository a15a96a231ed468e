package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * A seek map that also turns a byte position into a time (the MP3 seekers, of which
 * UnsetTimeline is the unseekable one).
 */
public interface TimeSeeker extends SeekMap {
    long getAdjustedPositionUs(long positionUs);

    int getFirstPeriodIndex();
}
