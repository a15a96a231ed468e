package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/**
 * Reads the system clock reference (SCR) of an MPEG program stream pack header, whose 9 bytes
 * start at the buffer's position; the position does not move. Gives -9223372036854775807 (unset)
 * when fewer than 9 bytes are left or a marker bit is wrong.
 */
public final class PsTimestampReader {
    private PsTimestampReader() {
    }

    public static long readScr(ParsableByteArray pack) {
        if (pack.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scr = new byte[9];
        int position = pack.getPosition();
        pack.readBytes(scr, 0, scr.length);
        pack.setPosition(position);
        // Markers: 01xxx1xx, then xxxxx1xx on bytes 2 and 4, xxxxxxx1 on byte 5, xxxxxx11 on byte 8.
        if ((scr[0] & 0xC4) != 0x44 || (scr[2] & 0x04) != 0x04 || (scr[4] & 0x04) != 0x04
                || (scr[5] & 0x01) != 0x01 || (scr[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return ((scr[0] & 0x38L) >> 3) << 30 | (scr[0] & 0x03L) << 28 | (scr[1] & 0xFFL) << 20
                | ((scr[2] & 0xF8L) >> 3) << 15 | (scr[2] & 0x03L) << 13 | (scr[3] & 0xFFL) << 5
                | (scr[4] & 0xF8L) >> 3;
    }
}
