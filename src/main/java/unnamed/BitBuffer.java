package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

/**
 * Bit reader over a byte array whose fields change meaning with the mode. In MODE_ENCODE, bytePos
 * is the current byte, bitPos the bit within it counted from the most significant end, and limit
 * the number of readable bytes. In every other mode, bitPos is the current byte, limit the bit
 * within it, and bytePos the end index (exclusive). MODE_DECODE reads most significant bit first
 * and steps over emulation prevention bytes; MODE_QUEUE and MODE_PASTE read least significant bit
 * first.
 */
public final class BitBuffer {
    private static final int MODE_ENCODE = 0;
    private static final int MODE_DECODE = 1;
    private static final int MODE_QUEUE = 2;
    private static final int MODE_PASTE = 3;
    public int mode;
    public byte[] buffer;
    public int bytePos;
    public int bitPos;
    public int limit;

    /**
     * Starts with an empty array and limit 0, so no bits can be read until reset.
     */
    public BitBuffer() {
        this.mode = MODE_ENCODE;
        this.buffer = Util.EMPTY_BYTE_ARRAY;
    }

    /**
     * bitPos is the first byte to read and bytePos the end index; limit 0 starts at the top bit of
     * that byte.
     */
    public BitBuffer(byte[] buffer, int bitPos, int bytePos) {
        this.mode = MODE_DECODE;
        this.buffer = buffer;
        this.bitPos = bitPos;
        this.bytePos = bytePos;
        limit = 0;
        validateState();
    }

    public BitBuffer(byte[] buffer, int mode, Object marker) {
        // Any mode other than MODE_QUEUE reads the whole array in MODE_ENCODE.
        if (mode != MODE_QUEUE) {
            this.mode = MODE_ENCODE;
            this.buffer = buffer;
            this.limit = buffer.length;
            return;
        }
        // The queue layout covers the whole array: bitPos 0 up to bytePos equal to its length.
        this.mode = mode;
        this.buffer = buffer;
        bytePos = buffer.length;
    }

    public BitBuffer(byte[] buffer, int limit) {
        this.mode = MODE_ENCODE;
        this.buffer = buffer;
        this.limit = limit;
    }

    /**
     * The array holds twice bitPos minus one bytes, for example 7 bytes for bitPos 4; bitPos 0
     * gives a negative size and throws NegativeArraySizeException.
     */
    public BitBuffer(int bytePos, int bitPos) {
        this.mode = MODE_PASTE;
        this.bytePos = bytePos;
        this.bitPos = bitPos;
        this.buffer = new byte[bitPos * 2 - 1];
        limit = 0;
    }

    /**
     * A position exactly at the end is allowed only on a byte boundary, so a read that ends there
     * is valid but one more bit is not.
     */
    public void validateState() {
        switch (mode) {
            case MODE_ENCODE:
                Assertions.checkState(bytePos >= 0 && (bytePos < limit
                        || bytePos == limit && bitPos == 0));
                break;
            default:
                Assertions.checkState(bitPos >= 0 && (bitPos < bytePos
                        || bitPos == bytePos && limit == 0));
                break;
        }
    }

    /**
     * Uses the MODE_ENCODE layout. For example limit 4, bytePos 1 and bitPos 3 leave 24 - 3 = 21
     * bits.
     */
    public int bitsLeft() {
        return ((limit - bytePos) * 8) - bitPos;
    }

    public void byteAlign() {
        switch (mode) {
            case MODE_ENCODE:
                if (bitPos != 0) {
                    bitPos = 0;
                    bytePos++;
                    validateState();
                }
                break;
            default:
                // limit is the bit offset here; 0 means already aligned.
                if (limit > 0) {
                    skipBits(8 - limit);
                }
                break;
        }
    }

    /**
     * Checks whether the specified {@code numBits} can be read from the buffer, taking emulation prevention
     * bytes into account.
     *
     * @param numBits The number of bits to check.
     * @return {@code true} if the specified {@code numBits} can be read from the buffer; {@code false} otherwise.
     */
    public boolean canRead(int numBits) {
        // Works in the non-encode layout, where bitPos is the current byte and limit the bit
        // offset. For example byte 2, bit 6 and 11 bits give byte 3, bit 9, normalized to byte 4,
        // bit 1.
        int newBytePos = bitPos + numBits / 8;
        int newBitPos = limit + numBits % 8;
        if (newBitPos > 7) {
            newBytePos++;
            newBitPos -= 8;
        }
        int currentIndex = bitPos;
        while (++currentIndex <= newBytePos && newBytePos < bytePos) {
            // Emulation prevention bytes are skipped and do not count as data.
            if (isEmulationPreventionByte(currentIndex)) {
                newBytePos++;
                currentIndex += 2;
            }
        }
        return newBytePos < bytePos || newBytePos == bytePos && newBitPos == 0;
    }

    /**
     * Checks whether the byte at {@code index} is an emulation prevention byte, i.e. a 0x03 that follows two
     * zero bytes.
     *
     * @param index The index to check.
     * @return {@code true} if the byte at the specified {@code index} should be skipped; {@code false} otherwise.
     */
    public boolean isEmulationPreventionByte(int index) {
        // index >= 2 keeps both preceding reads inside the array; bytePos is the end index here.
        return index >= 2 && index < bytePos
                && (buffer[index] & 0xFF) == 3
                && buffer[index - 2] == 0
                && buffer[index - 1] == 0;
    }

    /**
     * Looks ahead without moving, since the position is restored before returning. counter is the
     * number of zero bits before the next set bit, and an Exp-Golomb code with that many leading
     * zeros is counter * 2 + 1 bits long. So true means a full code still fits from the current
     * position. Running out of data before a set bit gives false.
     */
    public boolean moreRbspData() {
        int currentPos = bitPos;
        int currentLimit = limit;
        int counter = 0;
        while (bitPos < bytePos && !readBit()) {
            counter++;
        }
        boolean allBitsRead = bitPos == bytePos;
        bitPos = currentPos;
        limit = currentLimit;
        return !allBitsRead && canRead(counter * 2 + 1);
    }

    public int getByteOffset() {
        // Only valid on a byte boundary.
        Assertions.checkState(bitPos == 0);
        return bytePos;
    }

    public int getBitPosition() {
        switch (mode) {
            case MODE_ENCODE:
                // For example byte 3, bit 5 is position 29. In the other modes the byte index also
                // counts emulation prevention bytes already passed.
                return bytePos * 8 + bitPos;
            default:
                return bitPos * 8 + limit;
        }
    }

    public boolean readBit() {
        switch (mode) {
            case MODE_ENCODE:
                boolean isSet = (buffer[bytePos] & 0x80 >> bitPos) != 0;
                skipBit();
                return isSet;
            case MODE_DECODE:
                isSet = (buffer[bitPos] & 0x80 >> limit) != 0;
                skipBit();
                return isSet;
            default:
                // Least significant bit first, unlike the two modes above.
                isSet = ((0xFF & buffer[bitPos]) >> limit & 0x01) == 1;
                skipBits(1);
                return isSet;
        }
    }

    /**
     * Reads {@code numBits} bits starting from the current position.
     *
     * @param numBits The number of bits to retrieve.
     * @return The requested bits.
     */
    public int readBits(int numBits) {
        switch (mode) {
            case MODE_ENCODE:
                // Needed because with 0 bits the mask 0xFFFFFFFF >>> 32 keeps all bits, as Java
                // uses only the low five bits of a shift count. The final read would then return
                // leftover bits of the current byte.
                if (numBits == 0) {
                    return 0;
                }
                bitPos += numBits;
                int value = 0;
                // The test is > 8, not >= 8, so a read ending on a byte boundary takes the last
                // byte with a shift of 0 and never indexes past it. For example, bitPos 5 and 6
                // bits make bitPos 11. The loop takes byte 0 shifted left 3, byte 1 shifted right
                // 5 adds 3 more bits, and the mask keeps 6.
                while (bitPos > 8) {
                    bitPos -= 8;
                    value |= ((0xFF & buffer[bytePos++]) << bitPos);
                }
                value |= ((0xFF & buffer[bytePos]) >> (8 - bitPos));
                value &= (0xFFFFFFFF >>> (32 - numBits));
                if (bitPos == 8) {
                    bitPos = 0;
                    bytePos++;
                }
                validateState();
                return value;
            case MODE_DECODE:
                limit += numBits;
                value = 0;
                while (limit > 8) {
                    limit -= 8;
                    value |= ((0xFF & buffer[bitPos]) << limit);
                    // Stepping past a byte also steps over a following emulation prevention byte.
                    bitPos += isEmulationPreventionByte(bitPos + 1) ? 2 : 1;
                }
                value |= ((0xFF & buffer[bitPos]) >> (8 - limit));
                value &= (0xFFFFFFFF >>> (32 - numBits));
                if (limit == 8) {
                    limit = 0;
                    bitPos += isEmulationPreventionByte(bitPos + 1) ? 2 : 1;
                }
                validateState();
                return value;
            default:
                // Bits are taken from the least significant end of each byte.
                int currentPos = bitPos;
                // For example limit 3 and 10 bits: 5 bits come from the current byte shifted right
                // 3, the next byte lands at bit 5, and the mask keeps 10 bits.
                int octetsRead = Math.min(numBits, 8 - limit);
                int result = ((0xFF & buffer[currentPos++]) >> limit) & (0xFF >> 8 - octetsRead);
                while (octetsRead < numBits) {
                    result |= (buffer[currentPos++] & 0xFF) << octetsRead;
                    octetsRead += 8;
                }
                // The position advances only after the value is assembled from the saved index.
                skipBits(numBits);
                return result & (0xFFFFFFFF >>> (32 - numBits));
        }
    }

    /**
     * Reads {@code numBits} bits into {@code out}, starting at its first byte.
     *
     * @param out The array the bits are written to.
     * @param numBits The number of bits to read.
     */
    public void readBytesBits(byte[] out, int numBits) {
        // Whole bytes first.
        int octetsTarget = 0 + (numBits >> 3);
        // Uses the MODE_ENCODE layout. Each output byte joins the rest of one source byte with the
        // head of the next.
        for (int i = 0; i < octetsTarget; i++) {
            out[i] = (byte) (buffer[bytePos++] << bitPos);
            out[i] |= ((0xFF & buffer[bytePos]) >> (8 - bitPos));
        }
        // Then the bits of the trailing partial byte.
        numBits &= 7;
        if (numBits == 0) {
            return;
        }
        // Clears only the top numBits bits of the last output byte and keeps its low bits; for 3
        // bits the mask is 0x1F.
        out[octetsTarget] &= 0xFF >> numBits;
        // When the bits straddle a byte, the rest of the current byte is taken first and bitPos
        // goes briefly negative. For example, with bitPos 6 and 3 bits, two bits come from the
        // current byte. bitPos then becomes -2 and then 1, and one bit comes from the top of the
        // next byte.
        if (bitPos + numBits > 8) {
            out[octetsTarget] |= (buffer[bytePos++] & 0xFF) << bitPos;
            bitPos -= 8;
        }
        bitPos += numBits;
        out[octetsTarget] |= (byte) ((0xFF & buffer[bytePos]) >> (8 - bitPos) << (8 - numBits));
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        validateState();
    }

    /**
     * @param numBits The number of bits to read, up to 64.
     * @return The bits read, as an unsigned value.
     */
    public long readLong(int numBits) {
        // Masking with 0xFFFFFFFFL stops a 32-bit value with its top bit set from sign-extending.
        if (numBits <= 32) {
            return readBits(numBits) & 0xFFFFFFFFL;
        }
        else {
            // The high part is read first, so a 40-bit read takes 8 bits and then 32.
            long higherValue = readBits(numBits - 32);
            long lowerValue = readBits(32);
            return (higherValue & 0xFFFFFFFFL) << 32
                    | (lowerValue & 0xFFFFFFFFL);
        }
    }

    public void readBytes(byte[] buffer, int length) {
        // Requires a byte boundary. The parameter hides the field, so this.buffer is the source.
        Assertions.checkState(bitPos == 0);
        System.arraycopy(this.buffer, bytePos, buffer, 0, length);
        bytePos += length;
        validateState();
    }

    /**
     * @return The decoded Exp-Golomb value.
     */
    public int readUnsignedExpGolomb() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        // The guard matters because readBits(0) in MODE_DECODE may not return 0 off a byte
        // boundary. For example 00101 has two zeros, then bits 01, giving 3 + 1 = 4.
        return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    /**
     * @return The decoded Exp-Golomb value.
     */
    public int readSignedExpGolomb() {
        int unsignedExpGolomb = readUnsignedExpGolomb();
        // Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
        return (unsignedExpGolomb % 2 == 0 ? -1 : 1) * ((unsignedExpGolomb + 1) / 2);
    }

    /**
     * @return The next UE.
     */
    public int readUE() {
        return readUnsignedExpGolomb();
    }

    public void resetFrom(ParsableByteArray source) {
        // The limit is set before the position so validateState checks against the new limit.
        reset(source.getData(), source.limit());
        setBitPosition(source.getPosition() * 8);
    }

    public void reset(byte[] buffer, int limit) {
        this.buffer = buffer;
        bytePos = 0;
        bitPos = 0;
        this.limit = limit;
    }

    public void setBitPosition(int position) {
        // For example 29 gives byte 3, bit 5.
        bytePos = position / 8;
        bitPos = position - bytePos * 8;
        validateState();
    }

    public void skipBit() {
        switch (mode) {
            case MODE_ENCODE:
                bitPos++;
                if (bitPos == 8) {
                    bitPos = 0;
                    bytePos++;
                }
                validateState();
                break;
            default:
                // limit is the bit offset here. Crossing a byte boundary also steps over an
                // emulation prevention byte.
                limit++;
                if (limit == 8) {
                    limit = 0;
                    bitPos += isEmulationPreventionByte(bitPos + 1) ? 2 : 1;
                }
                validateState();
                break;
        }
    }

    public void skipBits(int numBits) {
        switch (mode) {
            case MODE_ENCODE:
                // For example byte 2, bit 6 plus 5 bits gives bit 11, normalized to byte 3, bit 3.
                bytePos += numBits / 8;
                bitPos += numBits % 8;
                if (bitPos > 7) {
                    bytePos++;
                    bitPos -= 8;
                }
                validateState();
                break;
            case MODE_DECODE:
                int currentIndex = bitPos;
                bitPos += numBits / 8;
                limit += numBits % 8;
                if (limit > 7) {
                    bitPos++;
                    limit -= 8;
                }
                // Scans the bytes passed over, starting after the old index.
                while (++currentIndex <= bitPos) {
                    // Emulation prevention bytes are skipped and do not count as data.
                    if (isEmulationPreventionByte(currentIndex)) {
                        bitPos++;
                        currentIndex += 2;
                    }
                }
                validateState();
                break;
            default:
                // No emulation prevention handling in these modes.
                bitPos += numBits / 8;
                limit += numBits % 8;
                if (limit > 7) {
                    bitPos++;
                    limit -= 8;
                }
                validateState();
                break;
        }
    }

    /**
     * Skips the specified number of {@code bytes} in the buffer.
     *
     * @param bytes The number of bytes to skip.
     */
    public void skipBytes(int bytes) {
        // Only valid on a byte boundary. The range check runs after the move.
        Assertions.checkState(bitPos == 0);
        bytePos += bytes;
        validateState();
    }
}
