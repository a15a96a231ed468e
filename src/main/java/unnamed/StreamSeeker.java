package unnamed;

import java.util.Objects;

public final class StreamSeeker extends SearchSeeker
{
    public StreamSeeker(final TimeAdjuster timeAdjuster, final long n, final long n2) {
        super(new SeekTimeConverter((ConverterOptions) null), new PacketTimestampSeeker(timeAdjuster, 0), n, n + 1, 0, n2, 188, 1000);
    }

    public StreamSeeker(final TimeAdjuster timeAdjuster, final long n, final long n2, final int n3, final int n4) {
        super(new SeekTimeConverter((ConverterOptions) null), new PacketReaderSeeker(n3, timeAdjuster, n4), n, n + 1, 0, n2, 188, 940);
    }

    public StreamSeeker(final StreamMetadata metadata, final int n, final long n2, final long n3) {
        // The minimum frame size passed on is never below 6.
        super(
			new SeekCallbacks(13, Objects.requireNonNull(metadata)), 
			new FrameTimestampSeeker(metadata, n), 
			metadata.getDurationUs(), 
			metadata.totalSamples, 
			n2, n3, 
			estimateFrameBytes(metadata), 
			Math.max(6, metadata.minFrameSize)
		);
    }

    // Average frame size when known, otherwise a size estimated from the block size.
    private static long estimateFrameBytes(final StreamMetadata metadata) {
        final int minFrameSize = metadata.minFrameSize;
        final int maxFrameSize = metadata.maxFrameSize;
        if (maxFrameSize > 0) {
            // Widened to long before adding so large sizes cannot overflow int. Min 1000 and max
            // 3000 give 2001.
            return ((long) maxFrameSize + minFrameSize) / 2L + 1L;
        }
        final int maxBlockSize = metadata.maxBlockSize;
        final int minBlockSize = metadata.minBlockSize;
        // Falls back to 4096 unless the block size is fixed. 4096 samples, 2 channels and 16 bits
        // give 4096*2*16/8+64 = 16448. The 4096L operand keeps the math in long.
        return (minBlockSize == maxBlockSize && minBlockSize > 0 ? minBlockSize : 4096L) * metadata.channelCount * metadata.bitsPerSample / 8L + 64L;
    }

    /**
     * Reads four bytes most significant first: 01 02 03 04 gives 0x01020304. Needs index+3 inside
     * the array. The & 0xFF stops sign extension.
     */
    public static int readBigEndianInt(byte[] array, final int index) {
        return ((array[index] & 0xFF) << 24) | (array[index + 1] & 0xFF) << 16 | (array[index + 2] & 0xFF) << 8 | (array[index + 3] & 0xFF);
    }
}
