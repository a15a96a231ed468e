package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/**
 * A string as the bytes it was read as, which may not be valid UTF-8.
 */
public final class Utf8Bytes {
    public final byte[] bytes;

    public Utf8Bytes(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public final String toUtf8String() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public final boolean isValidUtf8() {
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
