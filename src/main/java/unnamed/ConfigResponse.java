/*
 * Reads, sizes and writes the server's list of config entries. The stream constructor collects
 * entries until the input ends, and getSerializedSize and writeTo walk the same list in order.
 * ConfigParser turns a response into a builder and back. The list is read-only once a response is
 * parsed.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The client configuration sent by the server: field 1 repeats a ConfigEntry (key and value).
 */
public final class ConfigResponse extends GeneratedMessageV3 {
    public static final MessageParser PARSER = new MessageParser(23);
    public static final ConfigResponse DEFAULT_INSTANCE = new ConfigResponse();
    /**
     * Empty and shared until parsing or a builder replaces it; entries stay in the order they were
     * read.
     */
    public List entries = Collections.emptyList();

    public ConfigResponse(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        List list = new ArrayList();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Tag 10 is field 1, length-delimited. Each occurrence appends one entry, so
                // repeated entries keep their order and duplicate keys are all kept.
                if (tag == 10) {
                    list.add(input.readMessage(ConfigEntry.PARSER, registry));
                } else if (tag == 0 || !unknownFieldSetBuilder.mergeFieldFrom(tag, input)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } finally {
            // Also on failure, so the unfinished message holds what was read.
            this.entries = Collections.unmodifiableList(list);
            this.unknownFields = unknownFieldSetBuilder.build();
        }
    }

    public ConfigResponse(ConfigParser builder) {
        super(builder);
    }

    public ConfigResponse() {
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size is not computed yet; the sum is cached on the first call.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = this.unknownFields.getSerializedSize();
        for (Object entry : this.entries) {
            // Each entry costs its tag, its length varint and its own bytes.
            size += CodedOutputStream.computeMessageSize(1, (ConfigEntry) entry);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (Object entry : this.entries) {
            output.writeMessage(1, (ConfigEntry) entry);
        }
        // Unknown fields come last, so they survive a read followed by a write.
        this.unknownFields.writeTo(output);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.configResponseFieldAccessorTable.ensureFieldAccessorsInitialized(ConfigResponse.class, ConfigParser.class);
    }

    @Override
    protected ConfigParser newBuilderForType(BuilderParent parent) {
        return new ConfigParser(parent::markDirty);
    }

    @Override
    public ConfigParser newBuilderForType() {
        return new ConfigParser();
    }

    @Override
    public ConfigParser toBuilder() {
        // The new builder starts empty, so mergeFrom hands it this response's read-only list
        // without copying.
        return new ConfigParser().mergeFrom(this);
    }

    @Override
    public ConfigResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
