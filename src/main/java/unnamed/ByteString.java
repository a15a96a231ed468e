package unnamed;

/**
 * The bytes of a bytes or string field of the descriptor messages, as protobuf's ByteString.
 */
public abstract class ByteString {
    public final com.google.protobuf.ByteString bytes;

    protected ByteString(com.google.protobuf.ByteString bytes) {
        this.bytes = bytes;
    }
}
