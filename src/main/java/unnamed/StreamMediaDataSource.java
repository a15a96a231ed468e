/*
 * Serves random-access reads from a SeekableInputStream as a MediaDataSource. position tracks the
 * stream's current offset, so consecutive reads skip the seek; the size is reported as unknown and
 * close does nothing.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final SeekableInputStream stream;
    /**
     * Set to -1 after a failed read, which makes the next readAt seek again because -1 never
     * equals a valid offset.
     */
    public long position;

    public StreamMediaDataSource(final SeekableInputStream stream) {
        this.stream = stream;
    }

    @Override
    public final long getSize() {
        return -1;
    }

    @Override
    public final int readAt(long j, byte[] buffer, int offset, int limit) {
        // Returns the number of bytes read, or -1 at the end of the stream or on error.
        if (limit == 0) {
            return 0;
        }
        if (j < 0) {
            return -1;
        }
        try {
            final long p = position;
            final SeekableInputStream streamForLocalUse = stream;
            if (p != j) {
                // A jump to or past the bytes still available from the current offset is treated
                // as end of stream; at position 100 with 50 bytes available, a request at 150
                // returns -1. Backward jumps always seek.
                if (p >= 0 && j >= p + streamForLocalUse.available()) {
                    return -1;
                }
                streamForLocalUse.seek(j);
                position = j;
            }
            // Caps the read at the bytes available, so a request for 4096 bytes with 10 left reads
            // at most 10.
            if (limit > streamForLocalUse.available()) {
                limit = streamForLocalUse.available();
            }
            int read;
            if ((read = streamForLocalUse.read(buffer, offset, limit)) >= 0) {
                position += read;
                return read;
            }
        } catch (IOException ignored) {
        }
        // Reached when read reports end of stream or throws IOException; -1 marks the offset
        // unknown.
        position = -1;
        return -1;
    }

    @Override
    public final void close() {
    }
}
