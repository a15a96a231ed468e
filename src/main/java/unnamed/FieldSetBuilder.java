package unnamed;

import java.io.IOException;

/**
 * Collects the unknown fields of a message being parsed (protobuf's UnknownFieldSet.Builder).
 */
public class FieldSetBuilder {
    public final com.google.protobuf.UnknownFieldSet.Builder fields = com.google.protobuf.UnknownFieldSet.newBuilder();

    /** Keeps a value that was read as a known field's, but that the field doesn't take. */
    public void addVarint(int number, int value) {
        fields.mergeVarintField(number, value);
    }

    /** Reads the field that the tag starts; false at an end-group tag. */
    public boolean mergeFieldFrom(int tag, CodedInputStream input) throws IOException {
        return fields.mergeFieldFrom(tag, input.input);
    }

    public UnknownFieldSet build() {
        return new UnknownFieldSet(fields.build());
    }
}
