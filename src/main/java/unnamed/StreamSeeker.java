/*
 * Binary-search seeking on top of media3's BinarySearchSeeker for three stream kinds: MPEG program
 * streams timed by pack SCRs, transport streams timed by the PCRs of one PID, and FLAC located by
 * sample number. Each constructor gives the base class a time range, a byte range, sizes that
 * steer the search, and a TimestampSeeker. The base class calls that seeker at guessed byte
 * positions to learn whether the target lies before, at or after them. The two packet seekers
 * share WindowSeeker's peek buffer and result rules, and onSeekFinished empties that buffer.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.ts.TsUtil;

import java.io.IOException;
import java.util.Objects;

public final class StreamSeeker extends BinarySearchSeeker
{
    /**
     * Program stream seeking: n is the duration in microseconds and bounds the time range, n2 is
     * the stream length in bytes, and 188 and 1000 are the approximate bytes per frame and the
     * minimum byte range passed to the base class.
     */
    public StreamSeeker(final TimestampAdjuster timeAdjuster, final long n, final long n2) {
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(), new PacketTimestampSeeker(timeAdjuster, 0), n, 0, n + 1, 0, n2, 188, 1000);
    }

    /**
     * Transport stream seeking: n3 is the PID whose PCRs are read and n4 the window size in bytes
     * for each search; the minimum range of 940 bytes equals five 188-byte packets.
     */
    public StreamSeeker(final TimestampAdjuster timeAdjuster, final long n, final long n2, final int n3, final int n4) {
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(), new PacketReaderSeeker(n3, timeAdjuster, n4), n, 0, n + 1, 0, n2, 188, 940);
    }

    /**
     * FLAC seeking works in sample numbers: getSampleNumber turns the target time into a sample,
     * the time ceiling is totalSamples, n2 and n3 bound the bytes to search, n is the frame start
     * marker, and the minimum range is at least 6 bytes.
     */
    public StreamSeeker(final FlacStreamMetadata metadata, final int n, final long n2, final long n3) {
        super(
			Objects.requireNonNull(metadata)::getSampleNumber, 
			new FrameTimestampSeeker(metadata, n), 
			metadata.getDurationUs(), 
			0, 
			metadata.totalSamples, 
			n2, n3, 
			estimateFrameBytes(metadata), 
			Math.max(6, metadata.minFrameSize)
		);
    }

    // Average frame size when known, otherwise a size estimated from the block size.
    private static long estimateFrameBytes(final FlacStreamMetadata metadata) {
        final int minFrameSize = metadata.minFrameSize;
        final int maxFrameSize = metadata.maxFrameSize;
        if (maxFrameSize > 0) {
            // With min 2000 and max 6000 bytes, the estimate is 8000 / 2 + 1 = 4001.
            return ((long) maxFrameSize + minFrameSize) / 2L + 1L;
        }
        final int maxBlockSize = metadata.maxBlockSizeSamples;
        final int minBlockSize = metadata.minBlockSizeSamples;
        // With no fixed block size, stereo 16-bit audio gives 4096 × 2 × 16 / 8 + 64 = 16448; a
        // fixed block size of 1152 would take the place of 4096.
        return (minBlockSize == maxBlockSize && minBlockSize > 0 ? minBlockSize : 4096L) * metadata.channels * metadata.bitsPerSample / 8L + 64L;
    }

    /**
     * Reads four bytes at index as one big-endian int, so 00 00 01 BA gives 0x1BA; index + 3 must
     * be within the array, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static int readBigEndianInt(byte[] array, final int index) {
        return ((array[index] & 0xFF) << 24) | (array[index + 1] & 0xFF) << 16 | (array[index + 2] & 0xFF) << 8 | (array[index + 3] & 0xFF);
    }

    /**
     * A packet seeker that reads the packets' times in a window of bytes peeked from the read
     * position.
     */
    public abstract static class WindowSeeker implements TimestampSeeker {
        /**
         * Reused by every search of this seeker: each search refills it from the input, so its
         * contents are valid only during that call.
         */
        public final ParsableByteArray packetBuffer = new ParsableByteArray();

        @Override
        public void onSeekFinished() {
            // Drops the peeked bytes once a seek is done, so the buffer does not keep the last
            // window alive.
            packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
        }

        /** Peeks up to maxBytes from the read position into buffer; the read position. */
        public static long peekSearchWindow(ExtractorInput input, ParsableByteArray buffer, int maxBytes) throws IOException {
            long inputPosition = input.getPosition();
            // The min is taken before the cast, so a large remaining length cannot overflow the
            // int size.
            int bytesToSearch = (int) Math.min(maxBytes, input.getLength() - inputPosition);
            buffer.reset(bytesToSearch);
            // Peeking leaves the read position unchanged, so every offset found in the buffer is
            // turned into a stream position by adding inputPosition.
            input.peekFully(buffer.getData(), 0, bytesToSearch);
            return inputPosition;
        }

        /**
         * The result of a packet time read in the search window: past the target, the previous packet
         * in range (or an overestimate if none); within 100 ms before it, this packet; else null, to
         * read on.
         */
        public static TimestampSearchResult resultAt(long timeUs, long targetTimeUs, long lastTimeUsInRange, long lastPacketPosition, long windowPosition, long packetPosition) {
            // With a target of 5,000,000 µs, a time of 5,200,000 after an in-range time of
            // 4,800,000 returns the earlier packet; with no earlier time it is an overestimate,
            // sending the search back before the window.
            if (timeUs > targetTimeUs) {
                return lastTimeUsInRange == C.TIME_UNSET
                        ? TimestampSearchResult.overestimatedResult(timeUs, windowPosition)
                        : TimestampSearchResult.targetFoundResult(lastPacketPosition);
            } else if (timeUs + 100_000 > targetTimeUs) {
                return TimestampSearchResult.targetFoundResult(packetPosition);
            }
            return null;
        }

        /** The result once the window is read: the last time in range, or none. */
        public static TimestampSearchResult endResult(long lastTimeUsInRange, long endPosition) {
            // An underestimate at the window's end tells the base class the target lies later; a
            // window with no usable time at all gives NO_TIMESTAMP_IN_RANGE_RESULT.
            return lastTimeUsInRange != C.TIME_UNSET
                    ? TimestampSearchResult.underestimatedResult(lastTimeUsInRange, endPosition)
                    : TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
        }
    }

    /**
     * Finds the program stream pack whose SCR is the seek target: it reads the SCRs of the packs in
     * the next 20000 bytes.
     */
    public static final class PacketTimestampSeeker extends WindowSeeker {
        public final TimestampAdjuster scrTimestampAdjuster;
        public final int kind;

        public PacketTimestampSeeker(TimestampAdjuster scrTimestampAdjuster, int kind) {
            this.scrTimestampAdjuster = scrTimestampAdjuster;
            this.kind = kind;
        }

        @Override
        public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
            // Each probe examines at most 20000 bytes from the current read position.
            long inputPosition = peekSearchWindow(input, packetBuffer, 20000);
            // The -1 starting values are used only after a time in range is found, and that time
            // and its start position are always set together.
            int startOfLastPacketPosition = C.INDEX_UNSET;
            int endOfLastPacketPosition = C.INDEX_UNSET;
            long lastScrTimeUsInRange = C.TIME_UNSET;
            while (packetBuffer.bytesLeft() >= 4) {
                // 0x1BA is the MPEG program stream pack start code; other bytes are passed one at
                // a time until one is found.
                if (peekInt(packetBuffer) != 0x1BA) {
                    packetBuffer.skipBytes(1);
                    continue;
                }
                packetBuffer.skipBytes(4);
                // readScr copies bytes without moving the buffer, so skipToEndOfPack below still
                // starts at the pack header.
                long scrValue = readScr(packetBuffer);
                if (scrValue != C.TIME_UNSET) {
                    // adjustTsTimestamp converts the 90 kHz SCR into microseconds on the
                    // adjuster's timeline, the same scale as targetTimestamp.
                    long scrTimeUs = scrTimestampAdjuster.adjustTsTimestamp(scrValue);
                    TimestampSearchResult result = resultAt(scrTimeUs, targetTimestamp, lastScrTimeUsInRange, inputPosition + startOfLastPacketPosition, inputPosition, inputPosition + packetBuffer.getPosition());
                    if (result != null) {
                        return result;
                    }
                    lastScrTimeUsInRange = scrTimeUs;
                    startOfLastPacketPosition = packetBuffer.getPosition();
                }
                // Runs whether or not the SCR was valid, so a bad pack is skipped as a whole
                // rather than rescanned byte by byte.
                skipToEndOfPack(packetBuffer);
                endOfLastPacketPosition = packetBuffer.getPosition();
            }
            // The end position is the end of the last pack fully walked in the window.
            return endResult(lastScrTimeUsInRange, inputPosition + endOfLastPacketPosition);
        }

        private static int peekInt(ParsableByteArray buffer) {
            // Callers check that at least four bytes are left before calling, as readBigEndianInt
            // requires.
            return StreamSeeker.readBigEndianInt(buffer.getData(), buffer.getPosition());
        }

        /** The 33-bit SCR base of the pack header at the position, or TIME_UNSET if its marker bits are wrong. */
        private static long readScr(ParsableByteArray buffer) {
            // The checks below read up to the ninth byte after the start code, so fewer than nine
            // bytes give no value.
            if (buffer.bytesLeft() < 9) {
                return C.TIME_UNSET;
            }
            byte[] b = new byte[9];
            System.arraycopy(buffer.getData(), buffer.getPosition(), b, 0, 9);
            // These bits are the fixed '01' prefix and marker bits of an MPEG-2 pack header; any
            // mismatch means the start code was a false match.
            if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04 || (b[5] & 0x01) != 0x01 || (b[8] & 0x03) != 0x03) {
                return C.TIME_UNSET;
            }
            // The 33-bit SCR base is split by marker bits across five bytes and rejoined here as 3
            // + 2 + 8 + 5 + 2 + 8 + 5 bits; the SCR extension and mux rate bits are not read.
            return (((b[0] & 0x38L) >> 3) << 30) | ((b[0] & 0x03L) << 28) | ((b[1] & 0xFFL) << 20) | (((b[2] & 0xF8L) >> 3) << 15)
                    | ((b[2] & 0x03L) << 13) | ((b[3] & 0xFFL) << 5) | ((b[4] & 0xF8L) >> 3);
        }

        /** Skips the pack header, a system header and the PES packets of the pack. */
        private static void skipToEndOfPack(ParsableByteArray buffer) {
            int limit = buffer.limit();
            // Too short for a full pack header, so the position jumps to the limit, which also
            // ends the caller's loop.
            if (buffer.bytesLeft() < 10) {
                buffer.setPosition(limit);
                return;
            }
            buffer.skipBytes(9);
            // After the nine bytes of SCR and mux rate, the low three bits of this byte give the
            // pack stuffing length, from 0 to 7.
            int stuffingLength = buffer.readUnsignedByte() & 0x07;
            // The extra four bytes make sure a start code can be peeked after the stuffing.
            if (buffer.bytesLeft() < stuffingLength + 4) {
                buffer.setPosition(limit);
                return;
            }
            buffer.skipBytes(stuffingLength);
            // 0x1BB starts an optional system header, skipped by its two-byte length.
            if (peekInt(buffer) == 0x1BB) {
                buffer.skipBytes(4);
                int systemHeaderLength = buffer.readUnsignedShort();
                if (buffer.bytesLeft() < systemHeaderLength) {
                    buffer.setPosition(limit);
                    return;
                }
                buffer.skipBytes(systemHeaderLength);
            }
            while (buffer.bytesLeft() >= 4) {
                int startCode = peekInt(buffer);
                // Stops at the next pack header (0x1BA), at the program end code (0x1B9), or at
                // any bytes that do not begin with the 00 00 01 prefix.
                if (startCode == 0x1BA || startCode == 0x1B9 || startCode >>> 8 != 1) {
                    break;
                }
                buffer.skipBytes(4);
                if (buffer.bytesLeft() < 2) {
                    buffer.setPosition(limit);
                    return;
                }
                int pesPacketLength = buffer.readUnsignedShort();
                // A PES length that runs past the window is clamped to the limit instead of
                // failing.
                buffer.setPosition(Math.min(limit, buffer.getPosition() + pesPacketLength));
            }
        }
    }

    /**
     * Finds the transport stream packet whose PCR (of the given PID) is the seek target: it reads the
     * PCRs of the packets in the next timestampSearchBytes bytes.
     */
    public static final class PacketReaderSeeker extends WindowSeeker {
        public final int pcrPid;
        public final TimestampAdjuster pcrTimestampAdjuster;
        public final int timestampSearchBytes;

        public PacketReaderSeeker(int pcrPid, TimestampAdjuster pcrTimestampAdjuster, int timestampSearchBytes) {
            this.pcrPid = pcrPid;
            this.pcrTimestampAdjuster = pcrTimestampAdjuster;
            this.timestampSearchBytes = timestampSearchBytes;
        }

        @Override
        public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
            long inputPosition = peekSearchWindow(input, packetBuffer, timestampSearchBytes);
            int limit = packetBuffer.limit();
            long startOfLastPacketPosition = C.INDEX_UNSET;
            long endOfLastPacketPosition = C.INDEX_UNSET;
            long lastPcrTimeUsInRange = C.TIME_UNSET;
            while (packetBuffer.bytesLeft() >= 188) {
                // findSyncBytePosition returns limit when no sync byte is left, which makes
                // endOfPacket exceed limit and ends the loop.
                int startOfPacket = TsUtil.findSyncBytePosition(packetBuffer.getData(), packetBuffer.getPosition(), limit);
                int endOfPacket = startOfPacket + 188;
                if (endOfPacket > limit) {
                    break;
                }
                // Returns TIME_UNSET unless the packet belongs to pcrPid and carries a PCR.
                long pcrValue = TsUtil.readPcrFromPacket(packetBuffer, startOfPacket, pcrPid);
                if (pcrValue != C.TIME_UNSET) {
                    long pcrTimeUs = pcrTimestampAdjuster.adjustTsTimestamp(pcrValue);
                    // Unlike the program stream seeker, the position reported here is the packet's
                    // sync byte.
                    TimestampSearchResult result = resultAt(pcrTimeUs, targetTimestamp, lastPcrTimeUsInRange, inputPosition + startOfLastPacketPosition, inputPosition, inputPosition + startOfPacket);
                    if (result != null) {
                        return result;
                    }
                    lastPcrTimeUsInRange = pcrTimeUs;
                    startOfLastPacketPosition = startOfPacket;
                }
                // Jumps a whole 188-byte packet from the sync byte, so the next search starts at
                // the following packet.
                packetBuffer.setPosition(endOfPacket);
                endOfLastPacketPosition = endOfPacket;
            }
            return endResult(lastPcrTimeUsInRange, inputPosition + endOfLastPacketPosition);
        }
    }

    /**
     * Finds the FLAC frame that holds the target sample: it compares the first sample numbers of the
     * next two frames.
     */
    public static final class FrameTimestampSeeker implements TimestampSeeker {
        public final FlacStreamMetadata metadata;
        public final int frameStartMarker;
        public final FlacFrameReader.SampleNumberHolder sampleNumberHolder = new FlacFrameReader.SampleNumberHolder();

        public FrameTimestampSeeker(FlacStreamMetadata metadata, int frameStartMarker) {
            this.metadata = metadata;
            this.frameStartMarker = frameStartMarker;
        }

        @Override
        public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetSampleNumber) throws IOException {
            long searchPosition = input.getPosition();
            // Scanning starts at the peek position, and the left frame's offset is read once the
            // scan stops on it.
            long leftFrameFirstSampleNumber = findNextFrame(input);
            long leftFramePosition = input.getPeekPosition();
            // Moving past at least the minimum frame size keeps the second scan from finding the
            // same header again.
            input.advancePeekPosition(Math.max(6, metadata.minFrameSize));
            long rightFrameFirstSampleNumber = findNextFrame(input);
            long rightFramePosition = input.getPeekPosition();
            // With frames starting at samples 4096 and 8192, a target of 5000 is found in the left
            // frame, 9000 is an underestimate at the right frame, and 1000 is an overestimate.
            if (leftFrameFirstSampleNumber <= targetSampleNumber && rightFrameFirstSampleNumber > targetSampleNumber) {
                return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(leftFramePosition);
            } else if (rightFrameFirstSampleNumber <= targetSampleNumber) {
                return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(rightFrameFirstSampleNumber, rightFramePosition);
            }
            // The left frame already starts after the target, so the search is told to look before
            // searchPosition.
            return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(leftFrameFirstSampleNumber, searchPosition);
        }

        /** The first sample number of the next frame from the peek position, the peek position then at it. */
        private long findNextFrame(ExtractorInput input) throws IOException {
            while (input.getPeekPosition() < input.getLength() - 6
                    && !FlacFrameReader.checkFrameHeaderFromPeek(input, metadata, frameStartMarker, sampleNumberHolder)) {
                input.advancePeekPosition(1);
            }
            // Within 6 bytes of the end, no frame header can fit, so the peek position moves to
            // the end and totalSamples stands for the frame found.
            if (input.getPeekPosition() >= input.getLength() - 6) {
                input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
                return metadata.totalSamples;
            }
            return sampleNumberHolder.sampleNumber;
        }
    }
}
