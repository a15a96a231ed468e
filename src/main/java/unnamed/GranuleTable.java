package unnamed;

import androidx.media3.extractor.FlacStreamMetadata;

/**
 * A FLAC seek table: the sample number (granule) of each seek point and its byte offset.
 */
public final class GranuleTable extends FlacStreamMetadata.SeekTable {
    public final long[] granules;

    public GranuleTable(long[] granules, long[] offsets) {
        super(granules, offsets);
        this.granules = granules;
    }
}
