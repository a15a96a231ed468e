package unnamed;

/**
 * An immutable run of bytes, such as a length-delimited field's value.
 */
public final class ByteChunk {
    public final byte[] bytes;

    public ByteChunk(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
