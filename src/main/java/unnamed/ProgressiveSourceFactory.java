package unnamed;

/**
 * Media source factory. e is a one-megabyte value (1048576 bytes) passed to each created source.
 */
public final class ProgressiveSourceFactory implements MediaSourceFactory {
    public final s50 a;
    public final x10 b;
    public final int e = 1048576;
    public v80 c = new v80();
    public mz0 d = new mz0();

    public ProgressiveSourceFactory(s50 a, go0 go) {
        x10 factory = new x10(11, go);
        this.a = a;
        this.b = factory;
    }

    @Override // unnamed.MediaSourceFactory
    public final FactoryMediaSource d(ConfiguredMediaItem item) {
        // Fails fast with a NullPointerException when item.b is null.
        item.b.getClass();
        // The DRM provider is resolved per item, while the policy and factory are shared across
        // sources.
        return new ProgressiveItemSource(item, this.a, this.b, this.c.b(item), this.d, this.e, false);
    }

    @Override // unnamed.MediaSourceFactory
    public final MediaSourceFactory b(v80 provider) {
        if (provider != null) {
            this.c = provider;
            return this;
        }
        throw new NullPointerException("MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
    }

    @Override // unnamed.MediaSourceFactory
    public final MediaSourceFactory e(mz0 policy) {
        if (policy != null) {
            this.d = policy;
            return this;
        }
        throw new NullPointerException("MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
    }
}
