package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * A media source that a MediaSourceFactory makes.
 */
public interface FactoryMediaSource extends MediaSource {
}
