/*
 * Selects one fixed track of a TrackGroup, since the base gets only selectedIndex. g ignores all
 * its arguments, m and n return 0, and r returns null.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import java.util.List;

public final class SingleTrackSelection extends TrackSelectionBase {
    public SingleTrackSelection(int selectedIndex, int formatIndex, TrackGroup trackGroup) {
        super(trackGroup, new int[]{selectedIndex});
    }

    @Override
    public final void g(long position, long buffered, long available, List queue, MediaChunkIterator[] iterators) {
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final int n() {
        return 0;
    }

    @Override
    public final Object r() {
        return null;
    }
}
