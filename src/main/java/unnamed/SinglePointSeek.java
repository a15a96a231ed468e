package unnamed;

import androidx.media3.extractor.FlacSeekTableSeekMap;
import androidx.media3.extractor.FlacStreamMetadata;

/**
 * The seek points of a FLAC stream from its seek table, the frames starting at firstFrameOffset
 * (kind 0).
 */
public final class SinglePointSeek implements SeekIndex {
    public final int kind;
    public final FlacSeekTableSeekMap seekMap;

    public SinglePointSeek(int kind, long firstFrameOffset, FlacStreamMetadata metadata) {
        this.kind = kind;
        this.seekMap = new FlacSeekTableSeekMap(metadata, firstFrameOffset);
    }

    @Override
    public boolean isSeekable() {
        return seekMap.isSeekable();
    }

    @Override
    public long getDurationUs() {
        return seekMap.getDurationUs();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return seekMap.getSeekPoints(timeUs);
    }
}
