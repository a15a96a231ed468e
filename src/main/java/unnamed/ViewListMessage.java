/*
 * Holds one protobuf message of repeated item messages under field 1 and an optional view under
 * field 2. It is parsed from a CodedInputStream, then sized and written back in field order.
 * Parsing gathers items in a local list and freezes it at the end, and unknown fields are kept so
 * they are written back unchanged. Bit 1 of bitField0 decides whether view is sized and written,
 * and the size is cached after it is first computed.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message ListMessageBuilder builds (another message than ListMessage, whose name the builder
 * shares): items (field 1, kept whole as ItemMessages, their fields unread) and a setting, view
 * (field 2, a LoadedView; bit 1 of bitField0 marks it as present).
 */
public final class ViewListMessage extends GeneratedMessageV3 {
    public static final MessageParser PARSER = new MessageParser(46);
    public static final ViewListMessage DEFAULT_INSTANCE = new ViewListMessage();
    public int bitField0;
    /**
     * Parsing replaces this with an unmodifiable list, so it is never added to in place.
     */
    public List items = Collections.emptyList();
    /**
     * Stays the default instance until field 2 is read, and counts as present only once bit 1 of
     * bitField0 is set.
     */
    public LoadedView view = LoadedView.DEFAULT_INSTANCE;

    public ViewListMessage(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        List readItems = new ArrayList();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits plus the wire type: 10 is
                // field 1 and 18 is field 2, both length-delimited (wire type 2).
                int tag = input.readTag();
                if (tag == 10) {
                    // Each occurrence of the repeated field appends another item, so input order
                    // is kept.
                    readItems.add(input.readMessage(ItemMessage.PARSER, registry));
                } else if (tag == 18) {
                    // A later field 2 replaces an earlier one instead of merging with it.
                    this.view = (LoadedView) input.readMessage(LoadedView.PARSER, registry);
                    this.bitField0 |= 1;
                } else if (tag == 0 || !unknownFieldSetBuilder.mergeFieldFrom(tag, input)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing throws, so the partial message attached to the exception
            // still has its items and unknown fields set.
            this.items = Collections.unmodifiableList(readItems);
            this.unknownFields = unknownFieldSetBuilder.build();
        }
    }

    public ViewListMessage(ListMessageBuilder builder) {
        super(builder);
    }

    public ViewListMessage() {
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; later calls return the cached value, which relies on the
        // fields not changing after the first call.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = this.unknownFields.getSerializedSize();
        for (Object item : this.items) {
            // Counts tag, length prefix and body: for example, a 5-byte item under field 1 adds 1
            // + 1 + 5 = 7 bytes.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) item);
        }
        if ((this.bitField0 & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(2, this.view);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the same pieces in the same order that getSerializedSize counts: items, then view
        // only if bit 1 is set, then unknown fields.
        for (Object item : this.items) {
            output.writeMessage(1, (MessageLite) item);
        }
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(2, this.view);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.viewListMessageFieldAccessorTable.ensureFieldAccessorsInitialized(ViewListMessage.class, ListMessageBuilder.class);
    }

    @Override
    protected ListMessageBuilder newBuilderForType(BuilderParent parent) {
        // The builder reports its changes to the parent through markDirty.
        return new ListMessageBuilder(parent::markDirty);
    }

    @Override
    public ListMessageBuilder newBuilderForType() {
        return new ListMessageBuilder();
    }

    @Override
    public ListMessageBuilder toBuilder() {
        ListMessageBuilder builder = new ListMessageBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public ViewListMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
