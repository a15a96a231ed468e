package unnamed;

/**
 * Builds a ProtobufTag: set tag, then build.
 */
public final class ProtobufTagBuilder {
    public int tag;

    public static ProtobufTagBuilder create() {
        return new ProtobufTagBuilder();
    }

    public ProtobufTag build() {
        int value = tag;
        return () -> value;
    }
}
