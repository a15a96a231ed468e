/*
 * Builds a LiteMessage of two text values and a settings LoadedView, recording which fields were
 * set in bitField0. Fields are set directly or merged in from another message. buildPartial then
 * copies them, bits included, into a new message, and build also checks that the message is
 * initialized.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Builder of LiteMessage; bitField0 has the message's presence bits (1 and 2 the texts, 4 the
 * settings).
 */
public final class LiteMessageBuilder extends GeneratedMessageV3.Builder<LiteMessageBuilder> {
    public int bitField0;
    public Object firstValue = "";
    public Object secondValue = "";
    public LoadedView settings = LoadedView.DEFAULT_INSTANCE;

    public LiteMessageBuilder() {
    }

    public LiteMessageBuilder(ContactData.BuilderOwner parent) {
        super(parent);
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.liteMessageFieldAccessorTable.ensureFieldAccessorsInitialized(LiteMessage.class, LiteMessageBuilder.class);
    }

    @Override
    public LiteMessage getDefaultInstanceForType() {
        return LiteMessage.DEFAULT_INSTANCE;
    }

    @Override
    public LiteMessage build() {
        LiteMessage message = buildPartial();
        // Only build checks initialization and throws; buildPartial never checks.
        if (!message.isInitialized()) {
            throw newUninitializedMessageException(message);
        }
        return message;
    }

    @Override
    public LiteMessage buildPartial() {
        LiteMessage message = new LiteMessage(this);
        message.firstValue = this.firstValue;
        message.secondValue = this.secondValue;
        message.settings = this.settings;
        // The bits are copied unchanged, so the message knows which fields were set and not only
        // their values.
        message.bitField0 = this.bitField0;
        onBuilt();
        return message;
    }

    /**
     * Texts set in other replace these; set settings are merged into a set, non-default value.
     */
    public LiteMessageBuilder mergeFrom(LiteMessage other) {
        if ((other.bitField0 & 1) == 1) {
            this.firstValue = other.firstValue;
            this.bitField0 |= 1;
        }
        if ((other.bitField0 & 2) == 2) {
            this.secondValue = other.secondValue;
            this.bitField0 |= 2;
        }
        if ((other.bitField0 & 4) == 4) {
            // Only settings that are already set and are not the shared default are merged field
            // by field with other's; otherwise other's settings replace them whole.
            if ((this.bitField0 & 4) == 4 && this.settings != LoadedView.DEFAULT_INSTANCE) {
                this.settings = LoadedView.newBuilder(this.settings).mergeFrom(other.settings).buildPartial();
            } else {
                this.settings = other.settings;
            }
            this.bitField0 |= 4;
        }
        // Other's unknown fields are merged too, and onChanged tells any parent builder of the
        // change.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }
}
