/*
 * Builds TripleMessage protobuf messages with three optional fields, each with its own presence
 * bit: 0x1 for first, 0x2 for second and 0x4 for third. Values arrive through mergeFrom with
 * another message, a generic Message or a parsed stream. buildPartial copies the fields and bits
 * unchanged into a new message, and build adds an initialization check. Fields start as empty
 * strings, and clear restores that state with every bit off.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class TripleMessageBuilder extends GeneratedMessageV3.Builder<TripleMessageBuilder> implements
        MessageBuilderInterface {

    /**
     * Presence bits for the three fields, in the same layout the built message uses.
     */
    public int bitField0;
    public Object first;
    public Object second;
    public Object third;

    public TripleMessageBuilder() {
        super(null);
        first = "";
        second = "";
        third = "";
    }

    public TripleMessageBuilder(ContactData.BuilderOwner builderParent) {
        super(builderParent);
        first = "";
        second = "";
        third = "";
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        ContactDataProto.tripleMessageFieldAccessorTable.ensureFieldAccessorsInitialized(TripleMessage.class,
                TripleMessageBuilder.class);
        return ContactDataProto.tripleMessageFieldAccessorTable;
    }

    @Override
    public TripleMessage buildPartial() {
        TripleMessage message = new TripleMessage(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        // Each bit is copied one-to-one, so bitField0 = 0x5 gives a message with first and third
        // present and second absent. The values are copied whether or not their bit is set.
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
        if (other == TripleMessage.DEFAULT_INSTANCE) {
            return;
        }
        // Only fields present in other overwrite this builder's values. An absent field keeps its
        // current value and bit, so each merged field goes to the last message that set it.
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
        // Unknown fields from other are carried over as well.
        mergeUnknownFields(other.getUnknownFields());
    }

    public void parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        TripleMessage parsedMessage = null;
        try {
            try {
                parsedMessage = (TripleMessage) TripleMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message from a malformed stream is kept so the finally block can
                // merge the fields read before the error.
                parsedMessage = (TripleMessage)e.getUnfinishedMessage();
                throw e;
            }
        } finally {
            // This runs after a successful parse and after a parse error alike. Other IO failures
            // leave parsedMessage null, so nothing is merged before they propagate.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
    }

    @Override
    public TripleMessageBuilder clear() {
        super.clear();
        first = "";
        // Each value is reset together with its presence bit, so a later buildPartial reports the
        // field absent.
        bitField0 = (bitField0 & ~0x00000001);
        second = "";
        bitField0 = (bitField0 & ~0x00000002);
        third = "";
        bitField0 = (bitField0 & ~0x00000004);
        return this;
    }

    public TripleMessageBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        this.parseFrom(input, extensionRegistry);
        return this;
    }

    @Override
    public TripleMessage build() {
        TripleMessage partial = buildPartial();
        // Throws with the partial message when required content is missing, and the builder keeps
        // its state.
        if (!partial.isInitialized()) {
            throw newUninitializedMessageException(partial);
        }
        return partial;
    }

    public TripleMessageBuilder copyBuilder() {
        TripleMessageBuilder builder = new TripleMessageBuilder();
        // Only fields marked present in the partial build reach the new builder; unset ones stay
        // at their empty-string defaults.
        builder.mergeFrom(buildPartial());
        return builder;
    }

    /**
     * A TripleMessage goes to the per-field merge above, and any other Message type goes to the
     * library's descriptor-based merge.
     */
    public TripleMessageBuilder mergeFromMessage(Message message) {
        if (message instanceof TripleMessage) {
            mergeFrom((TripleMessage)message);
            return this;
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public TripleMessage getDefaultInstanceForType() {
        return TripleMessage.DEFAULT_INSTANCE;
    }

    @Override
    public TripleMessageBuilder clone() {
        TripleMessageBuilder builder = new TripleMessageBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    public Descriptors.Descriptor getDescriptor() {
        // Looks the descriptor up by name on every call.
        return ContactDataProto.descriptor.findMessageTypeByName("TripleMessage");
    }

    @Override
    public TripleMessageBuilder mergeFrom(Message message) {
        if (message instanceof TripleMessage) {
            mergeFrom((TripleMessage)message);
            return this;
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public TripleMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        this.parseFrom(input, extensionRegistry);
        return this;
    }

}
