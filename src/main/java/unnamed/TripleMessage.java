/*
 * Holds three optional string fields of a protobuf message and converts them between wire bytes
 * and objects. The stream constructor reads tags until the input ends, stores each known field as
 * raw bytes and sets its presence bit, and passes any other field to the unknown set.
 * getSerializedSize and writeTo then emit only the fields whose bits are set, followed by the
 * unknown fields. Builders come from TripleMessageBuilder, and reflection goes through the field
 * accessor table in ContactDataProto.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * A message of three strings, fields 1, 2 and 3 (first, second, third), kept as read (String or
 * ByteString); bits 1, 2 and 4 of bitField0 mark them as present. TripleMessageBuilder builds it.
 */
public final class TripleMessage extends GeneratedMessageV3 {
    public static final MessageParser PARSER = new MessageParser(43);
    public static final TripleMessage DEFAULT_INSTANCE = new TripleMessage();
    public int bitField0;
    public Object first = "";
    public Object second = "";
    public Object third = "";

    public TripleMessage(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // A tag is the field number shifted left three bits plus the wire type, so 10 is
                // field 1 with wire type 2 (length-delimited), 18 is field 2 and 26 is field 3.
                if (tag == 10) {
                    this.first = input.readBytes();
                    this.bitField0 |= 1;
                } else if (tag == 18) {
                    this.second = input.readBytes();
                    this.bitField0 |= 2;
                } else if (tag == 26) {
                    this.third = input.readBytes();
                    this.bitField0 |= 4;
                } else if (tag == 0 || !unknownFieldSetBuilder.mergeFieldFrom(tag, input)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far to the exception, so the caller can inspect the
            // partial message.
            throw e.setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so a partial message still carries the unknown fields
            // it read.
            this.unknownFields = unknownFieldSetBuilder.build();
        }
    }

    public TripleMessage(TripleMessageBuilder builder) {
        super(builder);
    }

    public TripleMessage() {
    }

    @Override
    public int getSerializedSize() {
        // The computed size is cached here; -1 means it has not been computed yet.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = this.unknownFields.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            size += computeStringSize(1, this.first);
        }
        if ((this.bitField0 & 2) == 2) {
            size += computeStringSize(2, this.second);
        }
        if ((this.bitField0 & 4) == 4) {
            size += computeStringSize(3, this.third);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in number order, each only if its presence bit is set, which matches
        // the sum in getSerializedSize.
        if ((this.bitField0 & 1) == 1) {
            writeString(output, 1, this.first);
        }
        if ((this.bitField0 & 2) == 2) {
            writeString(output, 2, this.second);
        }
        if ((this.bitField0 & 4) == 4) {
            writeString(output, 3, this.third);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.tripleMessageFieldAccessorTable.ensureFieldAccessorsInitialized(TripleMessage.class, TripleMessageBuilder.class);
    }

    @Override
    protected TripleMessageBuilder newBuilderForType(BuilderParent parent) {
        // The new builder calls the parent's markDirty when it changes, so an enclosing builder
        // knows it must rebuild.
        return new TripleMessageBuilder(parent::markDirty);
    }

    @Override
    public TripleMessageBuilder newBuilderForType() {
        return new TripleMessageBuilder();
    }

    @Override
    public TripleMessageBuilder toBuilder() {
        TripleMessageBuilder builder = new TripleMessageBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public TripleMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
