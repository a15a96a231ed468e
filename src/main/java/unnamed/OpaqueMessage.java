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
