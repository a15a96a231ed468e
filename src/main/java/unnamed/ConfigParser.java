/*
 * Assembles a ConfigResponse by merging whole responses or wire bytes into its entries list, then
 * building. The list is copied only when entries from two sources must be joined. buildPartial
 * hands the current list to the message as read-only.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of ConfigResponse, handed to the config request, which clears it, merges the response
 * bytes into it and builds. Bit 1 of bitField0 means entries is an ArrayList this builder owns.
 */
public final class ConfigParser extends GeneratedMessageV3.Builder<ConfigParser> {
    /**
     * Starts as the shared empty list. While bit 1 is clear, the list may belong to a built
     * message or another response and must not be changed in place.
     */
    public List entries = Collections.emptyList();
    public int bitField0;

    public ConfigParser() {
    }

    public ConfigParser(ContactData.BuilderOwner parent) {
        super(parent);
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.configResponseFieldAccessorTable.ensureFieldAccessorsInitialized(ConfigResponse.class, ConfigParser.class);
    }

    @Override
    public ConfigResponse getDefaultInstanceForType() {
        return ConfigResponse.DEFAULT_INSTANCE;
    }

    @Override
    public ConfigResponse build() {
        ConfigResponse response = buildPartial();
        if (!response.isInitialized()) {
            throw newUninitializedMessageException(response);
        }
        return response;
    }

    @Override
    public ConfigResponse buildPartial() {
        ConfigResponse response = new ConfigResponse(this);
        // The message and this builder then share one read-only list; the next add copies it.
        if ((this.bitField0 & 1) == 1) {
            this.entries = Collections.unmodifiableList(this.entries);
            this.bitField0 &= ~1;
        }
        response.entries = this.entries;
        onBuilt();
        return response;
    }

    @Override
    public ConfigParser clear() {
        super.clear();
        // Drops the list without changing it, since it may be shared with a built message.
        this.entries = Collections.emptyList();
        this.bitField0 &= ~1;
        return this;
    }

    public ConfigParser mergeFrom(ConfigResponse other) {
        if (other == ConfigResponse.DEFAULT_INSTANCE) {
            return this;
        }
        if (!other.entries.isEmpty()) {
            // An empty builder takes the other response's read-only list as it is. It clears bit 1
            // so that a later merge copies the list first.
            if (this.entries.isEmpty()) {
                this.entries = other.entries;
                this.bitField0 &= ~1;
            } else {
                // Copy-on-write: for example, 2 entries here and 3 in other become a new 5-entry
                // ArrayList that this builder owns.
                if ((this.bitField0 & 1) != 1) {
                    this.entries = new ArrayList(this.entries);
                    this.bitField0 |= 1;
                }
                this.entries.addAll(other.entries);
            }
            onChanged();
        }
        // Unknown fields are merged even when other has no entries.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public ConfigParser mergeFrom(Message other) {
        if (other instanceof ConfigResponse) {
            return mergeFrom((ConfigResponse) other);
        }
        return super.mergeFrom(other);
    }

    /**
     * On a parse failure, what was read before it is still merged, then the error is thrown.
     */
    @Override
    public ConfigParser mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        ConfigResponse parsed = null;
        try {
            // parsePartialFrom skips the initialization check, so an incomplete response still
            // merges.
            parsed = (ConfigResponse) ConfigResponse.PARSER.parsePartialFrom(input, registry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (ConfigResponse) e.getUnfinishedMessage();
            // unwrapIOException gives the underlying IOException when the failure wrapped one, and
            // otherwise the protobuf exception itself.
            throw e.unwrapIOException();
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }
}
