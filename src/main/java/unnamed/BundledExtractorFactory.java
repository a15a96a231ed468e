package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

/**
 * Makes a progressive media extractor (kind 11) that tries the extractors of go in turn.
 */
public final class BundledExtractorFactory implements ProgressiveMediaExtractor.Factory {
    public final int kind;
    public final ContainerExtractorsFactory go;

    public BundledExtractorFactory(int kind, ContainerExtractorsFactory go) {
        this.kind = kind;
        this.go = go;
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new BundledExtractorsAdapter(go);
    }
}
