/*
 * Seek map over parallel arrays that describe consecutive chunks, each with a byte size, a start
 * offset, a start time and a duration. getSeekPoints finds the chunk whose start time is at or
 * before the requested time and returns it alone or paired with the next chunk. The total duration
 * is derived once in the constructor from the last chunk.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap {
    public final long[] offsets;
    public final int[] sizes;
    public final long totalDurationUs;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final int length;

    @Override
    public final String toString() {
        return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(final long timeUs) {
        // Gives the index of the last chunk starting at or before timeUs. The inclusive and
        // stay-in-bounds flags map a time before the first chunk to index 0.
        final int index = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
        final long pointTimeUs = this.timesUs[index];
        final SeekPoint first = new SeekPoint(pointTimeUs, this.offsets[index]);
        // One point is enough on an exact hit, for a time before the first chunk, or at the last
        // chunk. Example: times {0, 1000, 2000} with timeUs 1500 give index 1 and the pair
        // 1000/2000.
        if (pointTimeUs >= timeUs || index == this.length - 1) {
				return new SeekMap.SeekPoints(first, first);
			}
			final int next = index + 1;
			return new SeekMap.SeekPoints(first, new SeekPoint(this.timesUs[next], this.offsets[next]));
    }

    @Override
    public final long getDurationUs() {
        return this.totalDurationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    public ChunkIndex(final int[] sizes, final long[] offsets, final long[] durationsUs, final long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        if (this.length > 0) {
            // Last start plus last duration; for example, a start of 2000 and a duration of 500
            // give 2500.
            this.totalDurationUs = durationsUs[this.length - 1] + timesUs[this.length - 1];
        } else {
            this.totalDurationUs = 0L;
        }
    }
}
