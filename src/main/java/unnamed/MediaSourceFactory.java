package unnamed;

/**
 * Makes media sources for media items (d), with the DRM provider (b) and load error policy (e)
 * that they use.
 */
public interface MediaSourceFactory {
    FactoryMediaSource d(ConfiguredMediaItem item);

    MediaSourceFactory b(DrmManagerProvider provider);

    MediaSourceFactory e(LoadErrorPolicy policy);
}
