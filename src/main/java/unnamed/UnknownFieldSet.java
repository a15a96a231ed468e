package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The fields a message read and doesn't know, kept in their wire form (protobuf's UnknownFieldSet)
 * and written back after the known ones.
 */
public final class UnknownFieldSet {
    public static final UnknownFieldSet DEFAULT_INSTANCE =
            new UnknownFieldSet(com.google.protobuf.UnknownFieldSet.getDefaultInstance());
    /** FileOptions' name for DEFAULT_INSTANCE. */
    public static final UnknownFieldSet EMPTY = DEFAULT_INSTANCE;

    public final com.google.protobuf.UnknownFieldSet fields;

    public UnknownFieldSet(com.google.protobuf.UnknownFieldSet fields) {
        this.fields = fields;
    }

    public static UnknownFieldSetBuilder newBuilder() {
        return new UnknownFieldSetBuilder();
    }

    public int getSerializedSize() {
        return fields.getSerializedSize();
    }

    public void writeTo(CodedOutputStream output) {
        try {
            fields.writeTo(output.output);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
