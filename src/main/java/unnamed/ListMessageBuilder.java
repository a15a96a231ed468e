package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for ListMessage. Bit 0x1 means items is a mutable list owned by this builder, and bit
 * 0x2 means view is set. In the built message, view presence is bit 0x1.
 */
public final class ListMessageBuilder extends AbstractMessageBuilder implements
        MessageBuilderInterface {

    public int bitField0;
    public List items;
    public LoadedView view;

    public ListMessageBuilder() {
        super(null);
        this.items = Collections.emptyList();
        this.view = LoadedView.DEFAULT_INSTANCE;
    }

    public ListMessageBuilder(ParentHandle builderParent) {
        super(builderParent);
        this.items = Collections.emptyList();
        this.view = LoadedView.DEFAULT_INSTANCE;
    }

    @Override
    public AccessorTable getAccessorTable() {
        InstallReferrerProto.listMessageAccessorTable.ensureInitialized(ListMessage.class,
                ListMessageBuilder.class);
        return InstallReferrerProto.listMessageAccessorTable;
    }

    @Override
    public ListMessage buildPartial() {
        ListMessage message = new ListMessage(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        // The owned list is frozen into the message and ownership is dropped. A later merge then
        // copies it instead of changing a list the message now shares.
        if ((bitField0 & 0x00000001) == 0x00000001) {
            items = Collections.unmodifiableList(items);
            bitField0 = (bitField0 & ~0x00000001);
        }
        message.items = items;
        // The view bit is remapped from builder 0x2 to message 0x1.
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000001;
        }
        message.view = view;
        message.bitField0 = to_bitField0_;
        onBuilt();
        return message;
    }

    public void mergeFrom(ListMessage other) {
        // The default instance is compared by identity; merging it changes nothing.
        if (other == ListMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!other.items.isEmpty()) {
            // When ours is empty, other's list is shared without copying and marked not owned, so
            // the first append will copy.
            if (items.isEmpty()) {
                items = other.items;
                bitField0 = (bitField0 & ~0x00000001);
            } else {
                // Copy-on-write: the list is copied once before the first append.
                if ((bitField0 & 0x00000001) != 0x00000001) {
                    items = new ArrayList(items);
                    bitField0 |= 0x00000001;
                }
                items.addAll(other.items);
            }
            onChanged();
        }
        // If both sides hold a non-default view, the two are merged through a nested builder;
        // otherwise other's view replaces ours.
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            LoadedView otherValue = other.view;
            if ((bitField0 & 0x00000002) == 0x00000002 && view != LoadedView.DEFAULT_INSTANCE) {
                ExtraPayloadBuilder extraPayloadBuilder = LoadedView.newBuilder(view);
                extraPayloadBuilder.mergeFrom(otherValue);
                view = extraPayloadBuilder.buildPartial();
            } else {
                view = otherValue;
            }
            onChanged();
            bitField0 |= 0x00000002;
        }
        mergeUnknownFields(other.unknownFields);
    }

    public void parseFrom(ProtoInput input, ExtensionSet extensionRegistry) {
        ListMessage parsedMessage = null;
        ListMessage result;
        // The partial message is merged only on a protocol error, before rethrowing. After a
        // successful parse the whole result is merged.
        try {
            try {
                result = (ListMessage) ListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolException e) {
                parsedMessage = (ListMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable e) {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            throw e;
        }
        mergeFrom(result);
    }

    @Override
    public MessageBuilder clear() {
        // Empties the list, resets view to its default and clears both bits.
        resetState();
        items = Collections.emptyList();
        bitField0 = (bitField0 & ~0x00000001);
        view = LoadedView.DEFAULT_INSTANCE;
        bitField0 = (bitField0 & ~0x00000002);
        return this;
    }

    @Override
    public MessageBuilder mergeFromInput(ProtoInput input, ExtensionSet extensionRegistry) {
        this.parseFrom(input, extensionRegistry);
        return this;
    }

    @Override
    public ProtoMessage build() {
        ListMessage partial = buildPartial();
        // Only build checks isInitialized; buildPartial returns the message unchecked.
        if (!partial.isInitialized()) {
            throw BaseMessageBuilder.newUninitializedMessageException(partial);
        }
        return partial;
    }

    @Override
    public ListBuilderBase copyBuilder() {
        // A detached copy with no parent, built from a snapshot of the current state.
        ListMessageBuilder builder = new ListMessageBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public MessageMerger mergeFromMessage(ProtoMessage message) {
        if (message instanceof ListMessage) {
            mergeFrom((ListMessage)message);
            return this;
        }
        super.mergeWith(message);
        return this;
    }

    @Override
    public ProtoMessage getDefaultInstance() {
        return ListMessage.DEFAULT_INSTANCE;
    }

    @Override
    public Object clone() {
        ListMessageBuilder builder = new ListMessageBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public MessageDescriptor getDescriptor() {
        return InstallReferrerProto.listMessageDescriptor;
    }

    @Override
    public BaseMessageBuilder mergeWith(ProtoMessage message) {
        if (message instanceof ListMessage) {
            mergeFrom((ListMessage)message);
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
