package unnamed;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;

/**
 * Gives each media item its DRM session manager (media3's default provider).
 */
public final class DrmManagerProvider {
    public final DefaultDrmSessionManagerProvider provider = new DefaultDrmSessionManagerProvider();

    public final DrmSessionManager b(ConfiguredMediaItem item) {
        return provider.get(item.a);
    }
}
