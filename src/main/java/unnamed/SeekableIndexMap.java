/*
 * Seek map over a FLAC stream with a granule table. seekTo picks a granule entry and stores it as
 * a pending target, which nextSeekPosition hands out once in encoded form and then clears.
 * getSeekPoints requires dataOffset to have been set from -1 first.
 */
package unnamed;

import androidx.media3.extractor.FlacStreamMetadata;

public final class SeekableIndexMap
        implements SeekableMap {
    public final FlacStreamMetadata seekTable;
    public final GranuleTable source;
    public long dataOffset;
    public long targetOffset;

    public SeekableIndexMap(FlacStreamMetadata seekTable, GranuleTable granuleTable) {
        this.seekTable = seekTable;
        this.source = granuleTable;
        this.dataOffset = -1L;
        this.targetOffset = -1L;
    }

    @Override
    public SeekIndex getSeekPoints() {
        // -1 marks dataOffset as unset, and asking for seek points then fails this state check.
        Checks.checkState(this.dataOffset != -1L);
        return new SinglePointSeek(0, this.dataOffset, this.seekTable);
    }

    @Override
    public long nextSeekPosition(StreamReader streamReader) {
        long pending = this.targetOffset;
        if (pending >= 0L) {
            this.targetOffset = -1L;
            // A pending target is reported as -(target + 2)
            return -(pending + 2L);
        }
        return -1L;
    }

    @Override
    public void seekTo(long target) {
        long[] granules = (long[]) this.source.granules;
        // floorIndex picks the index into the granule array, and that entry becomes the pending
        // target.
        this.targetOffset = granules[ArrayUtil.floorIndex(granules, target, true)];
    }
}
