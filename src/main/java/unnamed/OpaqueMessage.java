package unnamed;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Base of the app's messages whose field layout is lost and of which this build reads no field:
 * all that such a message holds is kept as unknown fields, so it parses, merges and writes back
 * unchanged. Size, writing and isInitialized come from protobuf's reflection over the message's
 * descriptor, which declares no fields.
 */
public abstract class OpaqueMessage extends GeneratedMessageV3 {
    protected OpaqueMessage(UnknownFieldSet unknownFields) {
        this.unknownFields = unknownFields;
    }

    /**
     * The last value of a string field, or "" when absent.
     */
    protected String stringField(int number) {
        java.util.List<com.google.protobuf.ByteString> values = this.unknownFields.getField(number).getLengthDelimitedList();
        return values.isEmpty() ? "" : values.get(values.size() - 1).toStringUtf8();
    }

    /**
     * The last value of a varint field (int, bool, enum), or 0 when absent.
     */
    protected long varintField(int number) {
        java.util.List<Long> values = this.unknownFields.getField(number).getVarintList();
        return values.isEmpty() ? 0 : values.get(values.size() - 1);
    }

    /**
     * Each value of a message field parsed with parser (a singular field's last value is its value).
     */
    @SuppressWarnings("unchecked")
    protected <T> java.util.List<T> messageFields(int number, com.google.protobuf.Parser<? extends com.google.protobuf.Message> parser) {
        java.util.List<T> messages = new java.util.ArrayList<>();
        for (com.google.protobuf.ByteString value : this.unknownFields.getField(number).getLengthDelimitedList()) {
            try {
                messages.add((T) parser.parseFrom(value));
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return java.util.Collections.unmodifiableList(messages);
    }

    /**
     * The message of this type that holds the given fields.
     */
    protected abstract OpaqueMessage create(UnknownFieldSet unknownFields);

    @Override
    public abstract OpaqueMessage getDefaultInstanceForType();

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.table(getClass());
    }

    @Override
    protected OpaqueMessageBuilder<OpaqueMessage> newBuilderForType(BuilderParent parent) {
        return new OpaqueMessageBuilder<OpaqueMessage>(getDefaultInstanceForType(), parent::markDirty);
    }

    @Override
    public OpaqueMessageBuilder<OpaqueMessage> newBuilderForType() {
        return new OpaqueMessageBuilder<OpaqueMessage>(getDefaultInstanceForType());
    }

    @Override
    public OpaqueMessageBuilder<OpaqueMessage> toBuilder() {
        return newBuilderForType().mergeFrom(this);
    }
}
