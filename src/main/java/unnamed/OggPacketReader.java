/*
 * Rebuilds Ogg packets from pages read through an ExtractorInput. A packet is a run of lacing
 * segments that ends at a segment shorter than 255 bytes, and it may span pages. segmentStart
 * holds the index of the next packet's first segment in the current page, or -1 when a new page
 * header must be read. packetBuffer collects a packet's bytes until packetComplete is set, and the
 * next readPacket call clears it.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.EOFException;
import java.io.IOException;

public final class OggPacketReader {
    public int segmentIndex;
    public boolean packetComplete;
    public final PageHeaderReader pageHeader = new PageHeaderReader();
    /**
     * 65025 is 255 segments of 255 bytes, the most one page body can hold; ensureCapacity grows
     * the buffer for packets that span pages.
     */
    public final ParsableByteArray packetBuffer = new ParsableByteArray(new byte[65025], 0);
    public int segmentStart = -1;

    public final boolean readPacket(ExtractorInput input) throws IOException {
        Assertions.checkArgument(input != null);
        boolean complete = this.packetComplete;
        ParsableByteArray buffer = this.packetBuffer;
        // The packet returned by the last call is thrown away here, so the caller must use the
        // buffer's contents before calling again.
        if (complete) {
            this.packetComplete = false;
            buffer.reset(0);
        }
        while (!this.packetComplete) {
            int currentStart = this.segmentStart;
            PageHeaderReader header = this.pageHeader;
            if (currentStart < 0) {
                // Returns false without a packet when no further page or valid header can be
                // found.
                if (!header.seekPageStart(input, -1L) || !header.readPageHeader(input, true)) {
                    return false;
                }
                int bytesToSkip = header.pageBodyStart;
                int firstSegment;
                // When the buffer already holds part of a packet, the continuation bytes are
                // appended below and not skipped.
                if ((header.headerType & 1) == 1 && buffer.limit() == 0) {
                    // The page continues a packet whose start was not read; skip its segments.
                    this.segmentIndex = 0;
                    int continuedSize = 0;
                    int segmentSize;
                    do {
                        int index = 0 + this.segmentIndex;
                        if (index >= header.segmentCount) {
                            break;
                        }
                        this.segmentIndex++;
                        segmentSize = header.segmentSizes[index];
                        continuedSize += segmentSize;
                    } while (segmentSize == 255);
                    bytesToSkip += continuedSize;
                    firstSegment = this.segmentIndex + 0;
                } else {
                    firstSegment = 0;
                }
                boolean skipped = false;
                try {
                    input.skipFully(bytesToSkip);
                    skipped = true;
                } catch (EOFException unused) {
                }
                // Running out of input while skipping ends the read with false.
                if (!skipped) {
                    return false;
                }
                this.segmentStart = firstSegment;
            }
            int start = this.segmentStart;
            this.segmentIndex = 0;
            int packetSize = 0;
            int segmentSize;
            // Adds segment sizes until one is under 255 or the page's segments run out; sizes 255,
            // 255, 10 give a packet of 520 bytes from three segments.
            do {
                int index = start + this.segmentIndex;
                if (index >= header.segmentCount) {
                    break;
                }
                this.segmentIndex++;
                segmentSize = header.segmentSizes[index];
                packetSize += segmentSize;
            } while (segmentSize == 255);
            int nextSegment = this.segmentStart + this.segmentIndex;
            // A lone zero-size segment adds no bytes and leaves packetComplete unchanged, so the
            // loop moves on.
            if (packetSize > 0) {
                buffer.ensureCapacity(buffer.limit() + packetSize);
                byte[] data = buffer.getData();
                int offset = buffer.limit();
                boolean read = false;
                try {
                    input.readFully(data, offset, packetSize);
                    read = true;
                } catch (EOFException unused2) {
                }
                if (!read) {
                    return false;
                }
                buffer.setLimit(buffer.limit() + packetSize);
                // A last segment of exactly 255 means the packet goes on in the next page, so the
                // loop reads another header.
                this.packetComplete = header.segmentSizes[nextSegment - 1] != 255;
            }
            // At the end of the segment table, the next pass must read a new page header.
            if (nextSegment == header.segmentCount) {
                nextSegment = -1;
            }
            this.segmentStart = nextSegment;
        }
        return true;
    }
}
