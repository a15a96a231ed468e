/*
 * Wraps a SampleStream and shifts its timeline by a fixed offset. Sample timestamps coming out are
 * moved later by offsetUs, and skip positions going in are moved earlier by the same amount. Error
 * checks and readiness pass straight through.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleStream;

import java.io.IOException;

public final class OffsetDataStream
implements SampleStream {
    public final SampleStream chunkSource;
    public final long offsetUs;

    public OffsetDataStream(SampleStream dataStream, long offsetUs) {
        this.chunkSource = dataStream;
        this.offsetUs = offsetUs;
    }

    @Override
    public void maybeThrowError() throws IOException {
        this.chunkSource.maybeThrowError();
    }

    @Override
    public boolean isReady() {
        return this.chunkSource.isReady();
    }

    @Override
    public int readData(FormatHolder formatSlot, DecoderInputBuffer sampleBuffer, int flags) {
        int result = this.chunkSource.readData(formatSlot, sampleBuffer, flags);
        // -4 is media3's buffer-read result. Format reads and empty reads leave the buffer alone,
        // so only real samples are shifted.
        if (result == -4) {
            // Shift the sample time by the stream offset
            sampleBuffer.timeUs += this.offsetUs;
        }
        return result;
    }

    @Override
    public int skipData(long positionUs) {
        // For example, with an offset of 1,000,000 a skip to 3,000,000 becomes a skip to 2,000,000
        // in the wrapped stream.
        return this.chunkSource.skipData(positionUs - this.offsetUs);
    }
}
