package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * A media source that an nf1 factory makes.
 */
public interface mk extends MediaSource {
}
