package unnamed;

/**
 * Reads a big-endian int from a byte array without moving any position (the start codes of an
 * MPEG program stream).
 */
public final class ByteReader {
    private ByteReader() {
    }

    public static int peekInt(byte[] data, int position) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
