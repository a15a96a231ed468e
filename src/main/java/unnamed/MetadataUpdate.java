package unnamed;

import androidx.media3.common.MediaMetadata;

/**
 * The media's metadata with what a MetadataEvent brought (title, artist, artwork...).
 */
public final class MetadataUpdate {
    public final MediaMetadata mediaMetadata;

    public MetadataUpdate(MetadataEvent event) {
        this.mediaMetadata = new MediaMetadata.Builder().populateFromMetadata(event.metadata).build();
    }
}
