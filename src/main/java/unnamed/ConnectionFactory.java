package unnamed;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Creates connections from a stream reader.
 */
public interface ConnectionFactory {

    /**
     * Does nothing by default; implementations may override it.
     */
    default void onReady() {
    }

    /**
     * @param dataReader The reader.
     * @param totalSize  The total size.
     * @return The connection.
     */
    BinarySearchSeeker.TimestampSearchResult newConnection(
            ExtractorInput dataReader, long totalSize
    ) throws IOException;
}
