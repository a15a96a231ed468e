package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;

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
    MonitoredConnection newConnection(
            StreamReader dataReader, long totalSize
    ) throws EOFException, InterruptedIOException, ParserException, ReadException, 
    TruncatedInputException, UnsupportedFormatException, CorruptDataException, ExtractorStopException;
}
