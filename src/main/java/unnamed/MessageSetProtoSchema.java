package unnamed;

/**
 * Schema of a message in the message-set wire format: its unknown fields and extensions, with its
 * default instance.
 */
public final class MessageSetProtoSchema implements ProtoSchema {
    public final UnknownFieldsSchema unknownFields;
    public final ExtensionsHandler extensions;
    public final BaseMessage defaultInstance;

    public MessageSetProtoSchema(UnknownFieldsSchema unknownFields, ExtensionsHandler extensions, BaseMessage defaultInstance) {
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.defaultInstance = defaultInstance;
    }
}
