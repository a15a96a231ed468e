/*
 * Builds ProgressiveItemSource objects for media items from a data source factory, an extractor
 * factory wrapping the given container extractors, a DRM provider and a load-error policy. The two
 * setters replace the provider or the policy, reject null with a NullPointerException and return
 * this for chaining. Each call to d uses whatever provider and policy are set at that moment.
 */
package unnamed;

public final class ProgressiveSourceFactory implements MediaSourceFactory {
    public final DataSourceFactory a;
    public final BundledExtractorFactory b;
    /**
     * 1048576 is 1024 × 1024; this same value is passed to every source built.
     */
    public final int e = 1048576;
    public DrmManagerProvider c = new DrmManagerProvider();
    public LoadErrorPolicy d = new LoadErrorPolicy();

    public ProgressiveSourceFactory(DataSourceFactory a, ContainerExtractorsFactory go) {
        BundledExtractorFactory factory = new BundledExtractorFactory(11, go);
        this.a = a;
        this.b = factory;
    }

    @Override // unnamed.MediaSourceFactory
    public final FactoryMediaSource d(ConfiguredMediaItem item) {
        // Throws a NullPointerException before any source is built if item.b is null.
        item.b.getClass();
        // The DRM provider is queried once for each item, so a provider replaced later only
        // affects items built after the change.
        return new ProgressiveItemSource(item, this.a, this.b, this.c.b(item), this.d, this.e, false);
    }

    @Override // unnamed.MediaSourceFactory
    public final MediaSourceFactory b(DrmManagerProvider provider) {
        if (provider != null) {
            this.c = provider;
            return this;
        }
        throw new NullPointerException("MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
    }

    @Override // unnamed.MediaSourceFactory
    public final MediaSourceFactory e(LoadErrorPolicy policy) {
        if (policy != null) {
            this.d = policy;
            return this;
        }
        throw new NullPointerException("MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
    }
}
