/*
 * Collects an entry's key, value and presence bits. mergeFrom copies them from another entry, and
 * buildPartial or build puts them into a new ConfigEntry.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Builder of ConfigEntry; bitField0 has the message's presence bits.
 */
public final class ConfigEntryBuilder extends GeneratedMessageV3.Builder<ConfigEntryBuilder> {
    public int bitField0;
    public Object rawValue = "";
    public Object value = "";

    public ConfigEntryBuilder() {
    }

    public ConfigEntryBuilder(ContactData.BuilderOwner parent) {
        super(parent);
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.configEntryFieldAccessorTable.ensureFieldAccessorsInitialized(ConfigEntry.class, ConfigEntryBuilder.class);
    }

    @Override
    public ConfigEntry getDefaultInstanceForType() {
        return ConfigEntry.DEFAULT_INSTANCE;
    }

    @Override
    public ConfigEntry build() {
        // build differs from buildPartial only in that it throws when isInitialized reports the
        // entry incomplete.
        ConfigEntry entry = buildPartial();
        if (!entry.isInitialized()) {
            throw newUninitializedMessageException(entry);
        }
        return entry;
    }

    @Override
    public ConfigEntry buildPartial() {
        ConfigEntry entry = new ConfigEntry(this);
        entry.rawValue = this.rawValue;
        entry.value = this.value;
        entry.bitField0 = this.bitField0;
        onBuilt();
        return entry;
    }

    /**
     * Only the fields whose bit is set in other overwrite this builder's fields. An unset field in
     * other leaves the current one as it is, and bits are only added, never cleared.
     */
    public ConfigEntryBuilder mergeFrom(ConfigEntry other) {
        if ((other.bitField0 & 1) == 1) {
            this.rawValue = other.rawValue;
            this.bitField0 |= 1;
        }
        if ((other.bitField0 & 2) == 2) {
            this.value = other.value;
            this.bitField0 |= 2;
        }
        // Unknown fields are merged, not replaced; onChanged then notifies any parent builder.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }
}
