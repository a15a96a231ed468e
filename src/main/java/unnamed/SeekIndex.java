package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * The seek points of a stream, as a SeekableMap gives them.
 */
public interface SeekIndex extends SeekMap {
}
