/*
 * Builds an OpaqueMessage from its unknown fields alone. The protobuf base builder and mergeFrom
 * gather those fields, and buildPartial hands them to the default instance's create, so the result
 * has the same type as defaultInstance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Builder of an OpaqueMessage: it holds unknown fields alone.
 */
public class OpaqueMessageBuilder<M extends OpaqueMessage> extends GeneratedMessageV3.Builder<OpaqueMessageBuilder<M>> {
    public final M defaultInstance;

    public OpaqueMessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public OpaqueMessageBuilder(M defaultInstance, ContactData.BuilderOwner parent) {
        super(parent);
        this.defaultInstance = defaultInstance;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return this.defaultInstance.internalGetFieldAccessorTable();
    }

    @Override
    public M getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    @Override
    public M build() {
        M message = buildPartial();
        // build throws when the new message's isInitialized is false, while buildPartial returns
        // the message without that check.
        if (!message.isInitialized()) {
            throw newUninitializedMessageException(message);
        }
        return message;
    }

    @Override
    @SuppressWarnings("unchecked")
    public M buildPartial() {
        // The cast holds because create is called on defaultInstance, which returns its own type
        // given the builder's unknown fields.
        M message = (M) this.defaultInstance.create(getUnknownFields());
        onBuilt();
        return message;
    }

    public OpaqueMessageBuilder<M> mergeFrom(M other) {
        return mergeUnknownFields(other.getUnknownFields());
    }
}
