package unnamed;

import androidx.media3.common.MediaItem;

/**
 * A media item (a) with its local configuration (b: where and what to play).
 */
public final class ConfiguredMediaItem {
    public final MediaItem a;
    public final MediaItem.LocalConfiguration b;

    public ConfiguredMediaItem(MediaItem a) {
        this.a = a;
        this.b = a.localConfiguration;
    }
}
