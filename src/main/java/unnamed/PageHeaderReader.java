/*
 * Parses Ogg page headers from an ExtractorInput by peeking, so nothing is consumed.
 * readPageHeader peeks the fixed 27-byte header, checks the capture pattern and version 0, keeps
 * the header type and granule position, then peeks the segment table and sums its lacing values
 * into payloadLength. When save is true, EOF or an unknown version gives false, where it would
 * otherwise throw. seekPageStart moves the read position forward until a capture pattern starts
 * there. buffer and segmentSizes are reused across calls.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.EOFException;
import java.io.IOException;

public final class PageHeaderReader {
	//@formatter:off
	public final ParsableByteArray buffer;
	public int headerType;
	public long granulePosition;
	public final int[] segmentSizes;
	//@formatter:on
	{
		segmentSizes = new int[255];
		// 255 bytes hold the largest possible segment table, since the count is an unsigned byte,
		// and they also hold the 27-byte fixed header.
		buffer = new ParsableByteArray(255);
	}
	public int segmentCount;
	public int pageBodyStart;
	public int payloadLength;
	
	public PageHeaderReader() {
	}
	
	public final boolean readPageHeader(final ExtractorInput input, final boolean save)
	  throws IOException {
		
		// Cleared first, so a read that fails leaves every field at zero.
		headerType = 0;
		granulePosition = 0;
		segmentCount = 0;
		pageBodyStart = 0;
		payloadLength = 0;
		final ParsableByteArray buffer = this.buffer;
		buffer.reset(27);
		boolean headerPeeked;
		try {
			headerPeeked = input.peekFully(buffer.getData(), 0, 27, save);
		} catch (final EOFException e) {
			if (save) {
				headerPeeked = false;
			} else {
				throw e;
			}
		}
		// 1332176723 is the "OggS" capture pattern
		if (!headerPeeked || (buffer.readUnsignedInt() != 1332176723L)) {
			return false;
		} else if (buffer.readUnsignedByte() != 0) {
			if (save) {
				return false;
			} else {
				throw ParserException.createForUnsupportedContainerFeature("unsupported bit stream revision");
			}
		} else {
			headerType = buffer.readUnsignedByte();
			granulePosition = buffer.readLittleEndianLong();
			// These three ints are the stream serial number, the page sequence number and the CRC
			// of the Ogg header; none of them is kept.
			buffer.readInt();
			buffer.readInt();
			buffer.readInt();
			final int x = buffer.readUnsignedByte();
			segmentCount = x;
			// The header length is the fixed 27 bytes plus one byte per segment, so 3 segments
			// give 30.
			pageBodyStart = x + 27;
			buffer.reset(x);
			boolean segmentsPeeked;
			try {
				
				// The peek position has already moved past the 27 header bytes, so this reads the
				// segment table that follows them.
				segmentsPeeked = input.peekFully(buffer.getData(), 0, segmentCount, save);
			} catch (final EOFException e) {
				if (save) {
					segmentsPeeked = false;
				} else {
					throw e;
				}
			}
			if (!segmentsPeeked) {
				return false;
			} else {
				int index = 0;
				// For example, lacing values 255, 255 and 10 give a payloadLength of 520.
				while (index < segmentCount) {
					final int segmentSize = buffer.readUnsignedByte();
					segmentSizes[index] = segmentSize;
					payloadLength += segmentSize;
					++index;
				}
				return true;
			}
		}
	}
	
	public final boolean seekPageStart(final ExtractorInput input, final long end)
	  throws IOException {
		
		// Needs no pending peek, so that the search starts at the read position.
		Assertions.checkState(input.getPeekPosition() == input.getPosition());
		final ParsableByteArray buffer = this.buffer;
		buffer.reset(4);
		// An end of -1 means the length is unknown; otherwise at least 4 bytes must stay before
		// end.
		while (end == -1 || input.getPeekPosition() + 4 < end) {
			boolean peeked = false;
			try {
				peeked = input.peekFully(buffer.getData(), 0, 4, true);
			} catch (final EOFException e) {
				// treated as no more data
			}
			if (!peeked) {
				break;
			}
			buffer.setPosition(0);
			// On a match the peek position is reset, so the page begins at the read position;
			// otherwise the input moves on one byte and peeks again.
			if (buffer.readUnsignedInt() == 1332176723L) {
				input.resetPeekPosition();
				return true;
			}
			input.skipFully(1);
		}
		// When no pattern is found, the rest of the input is skipped up to end or EOF, and false
		// is returned.
		while ((end == -1 || input.getPeekPosition() < end) && input.skip(1) != -1) {
		}
		return false;
	}
}
