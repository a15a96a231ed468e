package unnamed;

import androidx.media3.datasource.DataSpec;

/**
 * Where a load reads its data from: the data spec it opens.
 */
public final class TrackFormat {
    public final DataSpec dataSpec;

    public TrackFormat(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
    }
}
