/*
 * Builds ViewListMessage protobuf messages that hold a repeated items list and one optional
 * LoadedView. Data enters through mergeFrom with another message, a generic Message or a parsed
 * stream, and leaves through buildPartial, or through build, which adds an initialization check.
 * The items list is copy-on-write: the builder may share another message's list and copies it into
 * its own ArrayList only before it first appends. clone and copyBuilder both take a snapshot by
 * merging a partial build into a fresh builder.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for ViewListMessage. Bit 0x1 means items is a mutable list owned by this builder, and bit
 * 0x2 means view is set. In the built message, view presence is bit 0x1.
 */
public final class ListMessageBuilder extends GeneratedMessageV3.Builder<ListMessageBuilder> implements
        MessageBuilderInterface {

    public int bitField0;
    public List items;
    public LoadedView view;

    public ListMessageBuilder() {
        super(null);
        // Starts with the shared immutable empty list and the default view, so a fresh builder
        // builds an empty message.
        this.items = Collections.emptyList();
        this.view = LoadedView.DEFAULT_INSTANCE;
    }

    public ListMessageBuilder(ContactData.BuilderOwner builderParent) {
        super(builderParent);
        this.items = Collections.emptyList();
        this.view = LoadedView.DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        ContactDataProto.viewListMessageFieldAccessorTable.ensureFieldAccessorsInitialized(ViewListMessage.class,
                ListMessageBuilder.class);
        return ContactDataProto.viewListMessageFieldAccessorTable;
    }

    @Override
    public ViewListMessage buildPartial() {
        ViewListMessage message = new ViewListMessage(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        // Freezes an owned list and drops ownership, so message and builder share an unmodifiable
        // list and the next append in mergeFrom copies it first. bitField0 = 0x3 leaves the
        // builder at 0x2 and gives the message 0x1.
        if ((bitField0 & 0x00000001) == 0x00000001) {
            items = Collections.unmodifiableList(items);
            bitField0 = (bitField0 & ~0x00000001);
        }
        message.items = items;
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000001;
        }
        message.view = view;
        message.bitField0 = to_bitField0_;
        onBuilt();
        return message;
    }

    public void mergeFrom(ViewListMessage other) {
        // Merging the default instance does nothing, not even for unknown fields.
        if (other == ViewListMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!other.items.isEmpty()) {
            // With an empty local list the other message's list is shared rather than copied, and
            // ownership is cleared so a later append copies it.
            if (items.isEmpty()) {
                items = other.items;
                bitField0 = (bitField0 & ~0x00000001);
            } else {
                // A list not owned here may be shared or unmodifiable, so it is copied into a new
                // ArrayList before appending.
                if ((bitField0 & 0x00000001) != 0x00000001) {
                    items = new ArrayList(items);
                    bitField0 |= 0x00000001;
                }
                items.addAll(other.items);
            }
            onChanged();
        }
        if ((other.bitField0 & 0x00000001) == 0x00000001) {
            LoadedView otherValue = other.view;
            // A set, non-default view is merged field by field through a LoadedView builder.
            // Otherwise the incoming view replaces the current one outright.
            if ((bitField0 & 0x00000002) == 0x00000002 && view != LoadedView.DEFAULT_INSTANCE) {
                LoadedViewBuilder extraPayloadBuilder = LoadedView.newBuilder(view);
                extraPayloadBuilder.mergeFrom(otherValue);
                view = extraPayloadBuilder.buildPartial();
            } else {
                view = otherValue;
            }
            onChanged();
            // The view is marked present whenever the other message had it, even if the result
            // equals the default.
            bitField0 |= 0x00000002;
        }
        mergeUnknownFields(other.getUnknownFields());
    }

    public void parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ViewListMessage parsedMessage = null;
        ViewListMessage result;
        try {
            try {
                result = (ViewListMessage) ViewListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a malformed stream the partly parsed message is kept so the fields read
                // before the error can still be merged.
                parsedMessage = (ViewListMessage) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable e) {
            // parsedMessage is non-null only on the InvalidProtocolBufferException path, so other
            // failures merge nothing before rethrowing.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            throw e;
        }
        // A fully parsed message is merged only after the parse succeeds.
        mergeFrom(result);
    }

    @Override
    public ListMessageBuilder clear() {
        super.clear();
        items = Collections.emptyList();
        // The empty list is immutable, so ownership must be cleared for the next append to copy
        // it.
        bitField0 = (bitField0 & ~0x00000001);
        view = LoadedView.DEFAULT_INSTANCE;
        bitField0 = (bitField0 & ~0x00000002);
        return this;
    }

    public ListMessageBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        this.parseFrom(input, extensionRegistry);
        return this;
    }

    @Override
    public ViewListMessage build() {
        ViewListMessage partial = buildPartial();
        // buildPartial has already run, so even when this check throws, the builder's list is
        // frozen and no longer owned.
        if (!partial.isInitialized()) {
            throw newUninitializedMessageException(partial);
        }
        return partial;
    }

    public ListMessageBuilder copyBuilder() {
        ListMessageBuilder builder = new ListMessageBuilder();
        // The partial build freezes this builder's list, and the new builder then shares that same
        // list until it appends.
        builder.mergeFrom(buildPartial());
        return builder;
    }

    /**
     * Same dispatch as mergeFrom(Message). A ViewListMessage gets the field-level merge and any
     * other type goes to the library's descriptor-based merge.
     */
    public ListMessageBuilder mergeFromMessage(Message message) {
        if (message instanceof ViewListMessage) {
            mergeFrom((ViewListMessage)message);
            return this;
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public ViewListMessage getDefaultInstanceForType() {
        return ViewListMessage.DEFAULT_INSTANCE;
    }

    @Override
    public ListMessageBuilder clone() {
        ListMessageBuilder builder = new ListMessageBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    public Descriptors.Descriptor getDescriptor() {
        // Looks the type up by name in the file descriptor on every call.
        return ContactDataProto.descriptor.findMessageTypeByName("ViewListMessage");
    }

    @Override
    public ListMessageBuilder mergeFrom(Message message) {
        if (message instanceof ViewListMessage) {
            mergeFrom((ViewListMessage)message);
            return this;
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public ListMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        this.parseFrom(input, extensionRegistry);
        return this;
    }

}
