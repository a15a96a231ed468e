package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * A seek map of an MP3 stream that also turns a byte position into a time (VbrSeekMap, and
 * UnsetTimeline for an unseekable stream).
 */
public interface SeekMapping extends SeekMap {
    long getTimeUs(long position);

    int getBitrate();

    /** The position just past the audio data, or -1 if unknown. */
    long getEndPosition();
}
