package unnamed;

import java.io.IOException;

/**
 * An option that the schema's parser could not interpret (field 999 of FieldOptions and
 * FileOptions). Its fields are kept in their wire form, read and written whole.
 */
public final class UninterpretedOption extends ProtoMessage implements MessageLite {
    public static final UninterpretedOption DEFAULT_INSTANCE = new UninterpretedOption(UnknownFieldSet.DEFAULT_INSTANCE);
    public static final ProtoParser PARSER = UninterpretedOption::new;

    public final UnknownFieldSet fields;

    public UninterpretedOption(UnknownFieldSet fields) {
        this.fields = fields;
    }

    public UninterpretedOption(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FieldSetBuilder builder = UnknownFieldSet.newBuilder();
        int tag = input.readTag();
        while (tag != 0 && builder.mergeFieldFrom(tag, input)) {
            tag = input.readTag();
        }
        this.fields = builder.build();
    }

    @Override
    public int getSerializedSize() {
        return fields.getSerializedSize();
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        fields.writeTo(output);
    }
}
