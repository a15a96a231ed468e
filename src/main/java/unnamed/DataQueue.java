/*
 * Wraps a LoaderHost and forwards open, read and close to it. An IOException from open or read is
 * turned into a DataSourceException, and every byte read is added to a running total.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DataSourceException;

import java.io.IOException;

/**
 * Reads a load's data from its source and counts the bytes read.
 */
public final class DataQueue {
    public final LoaderHost upstream;
    /**
     * Accumulates across all reads since construction; open does not reset it.
     */
    public long bytesRead;

    public DataQueue(LoaderHost upstream) {
        this.upstream = upstream;
    }

    public long open(TrackFormat format) throws DataSourceException {
        try {
            return upstream.open(format.dataSpec);
        } catch (IOException e) {
            throw asDataSourceException(e);
        }
    }

    public int read(byte[] buffer, int offset, int length) throws DataSourceException {
        int read;
        try {
            read = upstream.read(buffer, offset, length);
        } catch (IOException e) {
            throw asDataSourceException(e);
        }
        // RESULT_END_OF_INPUT is negative and must not be added. A read returning 100 adds 100.
        if (read != C.RESULT_END_OF_INPUT) {
            bytesRead += read;
        }
        return read;
    }

    private static DataSourceException asDataSourceException(IOException e) {
        // An existing DataSourceException passes through unchanged, keeping its own error code.
        return e instanceof DataSourceException ? (DataSourceException) e : new DataSourceException(e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
    }

    /**
     * Unlike open and read, close lets an IOException through unwrapped.
     */
    public void close() throws IOException {
        upstream.close();
    }
}
