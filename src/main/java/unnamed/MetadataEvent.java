package unnamed;

import androidx.media3.common.Metadata;

/**
 * Metadata that the player read from the stream.
 */
public final class MetadataEvent {
    public final Metadata metadata;

    public MetadataEvent(Metadata metadata) {
        this.metadata = metadata;
    }
}
