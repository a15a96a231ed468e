package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import java.util.List;

/**
 * Track selection over some tracks of a group, whose subclass says which track is selected (m),
 * why (n), with what data (r), and how the choice follows playback (g).
 */
public abstract class TrackSelectionBase extends BaseTrackSelection {
    public TrackSelectionBase(TrackGroup group, int[] tracks) {
        super(group, tracks);
    }

    public abstract void g(long position, long buffered, long available, List queue, MediaChunkIterator[] iterators);

    public abstract int m();

    public abstract int n();

    public abstract Object r();

    @Override
    public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
            List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        g(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);
    }

    @Override
    public final int getSelectedIndex() {
        return m();
    }

    @Override
    public final int getSelectionReason() {
        return n();
    }

    @Override
    public final Object getSelectionData() {
        return r();
    }
}
