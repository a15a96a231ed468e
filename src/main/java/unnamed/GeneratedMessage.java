package unnamed;

import java.io.IOException;

/**
 * Base of the descriptor messages that read and write their own fields (FieldOptions,
 * FileOptions): the fields they don't know are kept as unknown fields. They may carry extensions,
 * but no extension is registered here (see ExtensionRegistryLite), so the extension set is empty.
 */
public abstract class GeneratedMessage extends MessageBase implements MessageLite {
    public GeneratedMessage() {
    }

    public GeneratedMessage(BuilderBase builder) {
    }

    /** Reads a field this message doesn't know into its unknown fields; false at an end-group tag. */
    public boolean parseUnknownField(CodedInputStream input, FieldSetBuilder unknownFields,
            ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        return unknownFields.mergeFieldFrom(tag, input);
    }

    /** The extension set is empty, and so is immutable already. */
    public void makeExtensionsImmutable() {
    }

    public int getExtensionsSerializedSize() {
        return 0;
    }

    /** FileOptions' name for getExtensionsSerializedSize. */
    public int extensionsSerializedSize() {
        return getExtensionsSerializedSize();
    }

    public boolean extensionsAreInitialized() {
        return true;
    }

    public abstract ProtoMessage getDefaultInstanceForType();

    public abstract MessageBuilder newBuilderForType(BuilderParent parent);

    public MessageBuilder newBuilder() {
        return newBuilderForType(null);
    }

    /** FieldOptions' name for newBuilder. */
    public MessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public abstract MessageBuilder toBuilder();

    public abstract UnknownFieldSet getUnknownFields();

    public abstract FieldAccessorTable internalGetFieldAccessorTable();
}
