package unnamed;

/**
 * A string field's UTF-8 bytes, which a message keeps in place of the String once it has
 * encoded or read them.
 */
public final class LazyText extends ByteString {
    public LazyText(com.google.protobuf.ByteString bytes) {
        super(bytes);
    }

    public static LazyText fromUtf8(String text) {
        return new LazyText(com.google.protobuf.ByteString.copyFromUtf8(text));
    }

    /** FieldOptions' name for fromUtf8. */
    public static LazyText fromString(String text) {
        return fromUtf8(text);
    }
}
