/*
 * Reads, sizes and writes a seven-field message by hand over the protobuf runtime. The stream
 * constructor fills the fields and presence bits. getSerializedSize and writeTo then walk the same
 * fields in the same order: they emit the repeated items whenever present and each other field
 * only when its bit is set, followed by the unknown fields. Builders come from ShopMessageBuilder,
 * either fresh or seeded from this message.
 */
package unnamed;

import com.google.protobuf.ByteString;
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
 * The message ShopMessageBuilder builds: items (field 1, kept whole as ItemMessages, their fields
 * unread), label (2), start and end time (3, 4, int64), amount (5, double), payload (6, bytes) and
 * extra (7). Bits 1 to 32 of bitField mark fields 2 to 7 as present.
 */
public final class ShopMessage extends GeneratedMessageV3 {
    public static final MessageParser PARSER = new MessageParser(44);
    public static final ShopMessage DEFAULT_INSTANCE = new ShopMessage();
    /**
     * Bit 1 is label, 2 startTime, 4 endTime, 8 amount, 16 payload and 32 extra.
     */
    public int bitField;
    public List items = Collections.emptyList();
    public Object label = "";
    public long startTime;
    public long endTime;
    public double amount;
    public ByteString payload = ByteString.EMPTY;
    public Object extra = "";

    public ShopMessage(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        List readItems = new ArrayList();
        try {
            boolean done = false;
            while (!done) {
                // Tags pack the field number and wire type: 24 is field 3 as a varint, 41 is field
                // 5 as a fixed 64-bit double, and 58 is field 7 length-delimited.
                int tag = input.readTag();
                if (tag == 10) {
                    readItems.add(input.readMessage(ItemMessage.PARSER, registry));
                } else if (tag == 18) {
                    this.label = input.readBytes();
                    this.bitField |= 1;
                } else if (tag == 24) {
                    this.startTime = input.readInt64();
                    this.bitField |= 2;
                } else if (tag == 32) {
                    this.endTime = input.readInt64();
                    this.bitField |= 4;
                } else if (tag == 41) {
                    this.amount = input.readDouble();
                    this.bitField |= 8;
                } else if (tag == 50) {
                    this.payload = input.readBytes();
                    this.bitField |= 16;
                } else if (tag == 58) {
                    this.extra = input.readBytes();
                    this.bitField |= 32;
                } else if (tag == 0 || !unknownFieldSetBuilder.mergeFieldFrom(tag, input)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached, so callers can inspect what was decoded before
            // the error.
            throw e.setUnfinishedMessage(this);
        } finally {
            // This is done in finally so that a partly read message also has its items list and
            // unknown fields set.
            this.items = Collections.unmodifiableList(readItems);
            this.unknownFields = unknownFieldSetBuilder.build();
        }
    }

    public ShopMessage(ShopMessageBuilder builder) {
        super(builder);
    }

    public ShopMessage() {
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize stays -1 until the first call, and the cached value assumes the fields do
        // not change afterwards.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = this.unknownFields.getSerializedSize();
        for (Object item : this.items) {
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) item);
        }
        if ((this.bitField & 1) == 1) {
            size += computeStringSize(2, this.label);
        }
        if ((this.bitField & 2) == 2) {
            // An int64 field costs one tag byte plus its varint, so a startTime of 5 adds 2 bytes,
            // while a negative value takes ten varint bytes.
            size += CodedOutputStream.computeInt64Size(3, this.startTime);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(4, this.endTime);
        }
        if ((this.bitField & 8) == 8) {
            // A double is always a one-byte tag plus eight bytes, 9 in all.
            size += CodedOutputStream.computeDoubleSize(5, this.amount);
        }
        if ((this.bitField & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(6, this.payload);
        }
        if ((this.bitField & 32) == 32) {
            size += computeStringSize(7, this.extra);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the same pieces getSerializedSize counts, in field-number order, with unknown
        // fields last.
        for (Object item : this.items) {
            output.writeMessage(1, (MessageLite) item);
        }
        if ((this.bitField & 1) == 1) {
            writeString(output, 2, this.label);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt64(3, this.startTime);
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt64(4, this.endTime);
        }
        if ((this.bitField & 8) == 8) {
            output.writeDouble(5, this.amount);
        }
        if ((this.bitField & 16) == 16) {
            output.writeBytes(6, this.payload);
        }
        if ((this.bitField & 32) == 32) {
            writeString(output, 7, this.extra);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.shopMessageFieldAccessorTable.ensureFieldAccessorsInitialized(ShopMessage.class, ShopMessageBuilder.class);
    }

    @Override
    protected ShopMessageBuilder newBuilderForType(BuilderParent parent) {
        // The builder reports its edits through the parent's markDirty, so the parent builder
        // learns of changes made here.
        return new ShopMessageBuilder(parent::markDirty);
    }

    @Override
    public ShopMessageBuilder newBuilderForType() {
        return new ShopMessageBuilder();
    }

    @Override
    public ShopMessageBuilder toBuilder() {
        ShopMessageBuilder builder = new ShopMessageBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }

    @Override
    public ShopMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
