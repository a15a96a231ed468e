/*
 * Parses, holds, sizes and writes one config entry as a protobuf message. The stream constructor
 * fills the fields and their presence bits. getSerializedSize and writeTo emit only the fields
 * whose bit is set, and the builder copies fields and bits in both directions. getStringValue
 * decodes the value on read and keeps the decoded String when it can.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * One client-config entry: field 1 the key (rawValue), field 2 the value, both strings. They are
 * kept as read (String or ByteString) and decoded when asked for. Bits 1 and 2 of bitField0 mark
 * them as present.
 */
public final class ConfigEntry extends GeneratedMessageV3 {
    public static final MessageParser PARSER = new MessageParser(24);
    /**
     * Shared instance with no field set; getDefaultInstanceForType returns it.
     */
    public static final ConfigEntry DEFAULT_INSTANCE = new ConfigEntry();
    public int bitField0;
    public Object rawValue = "";
    public Object value = "";

    public ConfigEntry(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and tag 18 is field 2 with the
                // same type. A tag of 0 ends the input. Any other tag goes to the unknown fields,
                // and the loop stops when mergeFieldFrom returns false, as it does for an
                // end-group tag.
                int tag = input.readTag();
                if (tag == 10) {
                    this.rawValue = input.readBytes();
                    this.bitField0 |= 1;
                } else if (tag == 18) {
                    this.value = input.readBytes();
                    this.bitField0 |= 2;
                } else if (tag == 0 || !unknownFieldSetBuilder.mergeFieldFrom(tag, input)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read entry is attached to the exception, so a caller can still use what
            // was parsed.
            throw e.setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so unknownFields is always set when the
            // constructor exits.
            this.unknownFields = unknownFieldSetBuilder.build();
        }
    }

    public ConfigEntry(ConfigEntryBuilder builder) {
        super(builder);
    }

    public ConfigEntry() {
    }

    /**
     * Keeps the decoded String only when the bytes are valid UTF-8.
     */
    public final String getStringValue() {
        Object obj = this.value;
        if (obj instanceof String) {
            return (String) obj;
        }
        // Otherwise the field holds the ByteString it was read as. Invalid UTF-8 is decoded again
        // on every call, because only a valid decoding replaces the bytes.
        ByteString bytes = (ByteString) obj;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.value = text;
        }
        return text;
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size is not computed yet; the computed sum is cached for later
        // calls.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = this.unknownFields.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            size += computeStringSize(1, this.rawValue);
        }
        if ((this.bitField0 & 2) == 2) {
            size += computeStringSize(2, this.value);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            writeString(output, 1, this.rawValue);
        }
        if ((this.bitField0 & 2) == 2) {
            writeString(output, 2, this.value);
        }
        // Unknown fields follow the known ones, so an entry that is read and written again keeps
        // the fields it does not know.
        this.unknownFields.writeTo(output);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.configEntryFieldAccessorTable.ensureFieldAccessorsInitialized(ConfigEntry.class, ConfigEntryBuilder.class);
    }

    @Override
    protected ConfigEntryBuilder newBuilderForType(BuilderParent parent) {
        return new ConfigEntryBuilder(parent::markDirty);
    }

    @Override
    public ConfigEntryBuilder newBuilderForType() {
        return new ConfigEntryBuilder();
    }

    @Override
    public ConfigEntryBuilder toBuilder() {
        return new ConfigEntryBuilder().mergeFrom(this);
    }

    @Override
    public ConfigEntry getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
