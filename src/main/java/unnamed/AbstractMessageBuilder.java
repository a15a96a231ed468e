package unnamed;

/**
 * Base of the builders of the messages that are not protobuf-java's (SettingsMessageBuilder):
 * the steps each builder gives, over BuilderBase's unknown fields and parent.
 */
public abstract class AbstractMessageBuilder extends BuilderBase
        implements MessageBuilderType, MessageBuilderBase, MergableBuilderType, AbstractBuilder {
    public AbstractMessageBuilder(BuilderParent parent) {
        super(parent);
    }

    public abstract ProtoMessage build();

    public abstract ProtoMessage buildPartial();

    public abstract FieldAccessorTable getFieldAccessorTable();

    public abstract ProtoMessageDescriptor getDescriptorForType();

    public abstract MessageBuilderType clear();

    public abstract ProtoMessage getDefaultInstanceForType();

    /** A message of another type than the builder's own, which can't be merged. */
    public MessageBuilderBase mergeFrom(ProtoMessage other) {
        throw new IllegalArgumentException("mergeFrom(Message) can only merge messages of the same type.");
    }

    public abstract MergableBuilderType mergeFromMessage(ProtoMessage other);

    @Override
    public abstract Object clone();

    public abstract AbstractBuilder copy();

    public abstract MessageBuilderType mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry);

    public abstract MessageBuilderBase mergeFromCodedInput(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry);
}
