package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's messages that it reads no field of, or reads each field of by number itself:
 * all that such a message holds is kept as unknown fields, so it parses, merges and writes back
 * unchanged. Size, writing and isInitialized come from protobuf's reflection over the message's
 * descriptor, which declares no fields.
 */
public abstract class OpaqueMessage extends GeneratedMessageV3 {
    protected OpaqueMessage(UnknownFieldSet unknownFields) {
        this.unknownFields = unknownFields;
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

    /**
     * The last value of a string field, or "" without one.
     */
    protected final String stringField(int number) {
        List<ByteString> values = this.unknownFields.getField(number).getLengthDelimitedList();
        return values.isEmpty() ? "" : values.get(values.size() - 1).toStringUtf8();
    }

    /**
     * The last value of a message field as defaultInstance's type, or defaultInstance without one.
     */
    protected final <M extends OpaqueMessage> M messageField(int number, M defaultInstance) {
        List<M> values = messageFields(number, defaultInstance);
        return values.isEmpty() ? defaultInstance : values.get(values.size() - 1);
    }

    /**
     * Every value of a repeated message field as defaultInstance's type; one that does not parse
     * is left out.
     */
    @SuppressWarnings("unchecked")
    protected final <M extends OpaqueMessage> List<M> messageFields(int number, M defaultInstance) {
        List<M> messages = new ArrayList<>();
        for (ByteString value : this.unknownFields.getField(number).getLengthDelimitedList()) {
            try {
                messages.add((M) defaultInstance.create(UnknownFieldSet.parseFrom(value)));
            } catch (InvalidProtocolBufferException e) {
                AnalyticsTracker.logError(e);
            }
        }
        return messages;
    }
}
