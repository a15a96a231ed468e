package unnamed;

/**
 * Builder for TripleMessage. Bits 0x1, 0x2 and 0x4 of bitField0 mark first, second and third as
 * set.
 */
public final class TripleMessageBuilder extends AbstractMessageBuilder implements
        MessageBuilderInterface {

    public int bitField0;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Fields start as empty strings with no presence bits set.
     */
    public TripleMessageBuilder() {
        super(null);
        first = "";
        second = "";
        third = "";
    }

    public TripleMessageBuilder(ParentHandle builderParent) {
        super(builderParent);
        first = "";
        second = "";
        third = "";
    }

    @Override
    public AccessorTable getAccessorTable() {
        TripleMessageProto.tripleMessageAccessorTable.ensureInitialized(TripleMessage.class,
                TripleMessageBuilder.class);
        return TripleMessageProto.tripleMessageAccessorTable;
    }

    @Override
    public TripleMessage buildPartial() {
        TripleMessage message = new TripleMessage(this);
        // Presence bits are copied one to one. Values are copied whether or not their bit is set,
        // so an unset field carries "".
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        message.first = first;
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        message.second = second;
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        message.third = third;
        message.bitField0 = to_bitField0_;

        onBuilt();
        return message;
    }

    public void mergeFrom(TripleMessage other) {
        // The default instance is compared by identity; merging it changes nothing.
        if (other == TripleMessage.DEFAULT_INSTANCE) {
            return;
        }
        // Only fields set in other overwrite ours, and each overwrite calls onChanged. Unset
        // fields in other leave ours as they are.
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            bitField0 |= 0x00000001;
            first = other.first;
            onChanged();
        }
        if ((other.bitField0 & 0x00000002) == 0x00000002) {
            bitField0 |= 0x00000002;
            second = other.second;
            onChanged();
        }
        if ((other.bitField0 & 0x00000004) == 0x00000004) {
            bitField0 |= 0x00000004;
            third = other.third;
            onChanged();
        }
        mergeUnknownFields(other.unknownFields);
    }

    public void parseFrom(ProtoInput input, ExtensionSet extensionRegistry) {
        TripleMessage parsedMessage = null;
        // On a protocol error the partly parsed message is kept and rethrown. The finally block
        // still merges it, so fields read before the error stay in this builder.
        try {
            try {
                parsedMessage = (TripleMessage) TripleMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolException e) {
                parsedMessage = (TripleMessage)e.unfinishedMessage;
                throw e;
            }
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
    }

    @Override
    public MessageBuilder clear() {
        // Each field goes back to "" and drops its presence bit.
        resetState();
        first = "";
        bitField0 = (bitField0 & ~0x00000001);
        second = "";
        bitField0 = (bitField0 & ~0x00000002);
        third = "";
        bitField0 = (bitField0 & ~0x00000004);
        return this;
    }

    @Override
    public MessageBuilder mergeFromInput(ProtoInput input, ExtensionSet extensionRegistry) {
        this.parseFrom(input, extensionRegistry);
        return this;
    }

    @Override
    public ProtoMessage build() {
        TripleMessage partial = buildPartial();
        // Only build checks isInitialized; buildPartial returns the message unchecked.
        if (!partial.isInitialized()) {
            throw BaseMessageBuilder.newUninitializedMessageException(partial);
        }
        return partial;
    }

    @Override
    public ListBuilderBase copyBuilder() {
        // A detached copy with no parent, built from a snapshot of the current state.
        TripleMessageBuilder builder = new TripleMessageBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public MessageMerger mergeFromMessage(ProtoMessage message) {
        // Messages of another type go to the superclass merge.
        if (message instanceof TripleMessage) {
            mergeFrom((TripleMessage)message);
            return this;
        }
        super.mergeWith(message);
        return this;
    }

    @Override
    public ProtoMessage getDefaultInstance() {
        return TripleMessage.DEFAULT_INSTANCE;
    }

    @Override
    public Object clone() {
        TripleMessageBuilder builder = new TripleMessageBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public MessageDescriptor getDescriptor() {
        return TripleMessageProto.tripleMessageDescriptor;
    }

    @Override
    public BaseMessageBuilder mergeWith(ProtoMessage message) {
        if (message instanceof TripleMessage) {
            mergeFrom((TripleMessage)message);
            return this;
        }
        super.mergeWith(message);
        return this;
    }

    @Override
    public BaseMessageBuilder mergeFrom(ProtoInput input, ExtensionSet extensionRegistry) {
        this.parseFrom(input, extensionRegistry);
        return this;
    }

}
