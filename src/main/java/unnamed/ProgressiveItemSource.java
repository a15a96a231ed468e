package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/**
 * Progressive media source of one media item: media3's ProgressiveMediaSource, made with the given
 * data sources, extractor, DRM session manager, load error policy and the bytes to load between
 * checks. The last flag has no counterpart in this media3 version; it is kept for the callers.
 */
public final class ProgressiveItemSource extends androidx.media3.exoplayer.source.WrappingMediaSource implements FactoryMediaSource {
    public ProgressiveItemSource(ConfiguredMediaItem item, DataSourceFactory dataSourceFactory, BundledExtractorFactory extractorFactory, DrmSessionManager drmSessionManager,
            LoadErrorPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes, boolean suppressPrepareError) {
        super(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, mediaItem -> drmSessionManager,
                loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes).createMediaSource(item.a));
    }
}
