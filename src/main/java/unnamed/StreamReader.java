package unnamed;

import androidx.media3.extractor.ExtractorInput;

/**
 * The input that a SeekableMap reads a stream from.
 */
public interface StreamReader extends ExtractorInput {
}
