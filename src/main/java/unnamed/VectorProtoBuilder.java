/*
 * Builds ContactData protobuf messages. Each field's pending value is held alongside a presence
 * bit in bitField0. buildPartial copies the values into a new ContactData and renumbers the
 * presence bits into the message's own layout. mergeFrom(ContactData) folds another message in:
 * set scalars overwrite, set sub-messages are merged into a non-default current value or else
 * replace it, and non-empty repeated lists are appended. Stream input goes through
 * ContactData.PARSER and then the same mergeFrom, including the part read before a parse error.
 * Repeated lists are copy-on-write, so a list is copied before this builder changes it after
 * sharing it with a message.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ContactData.BuilderOwner;

public final class VectorProtoBuilder
extends GeneratedMessageV3.Builder<VectorProtoBuilder>
implements MessageBuilderInterface {
    public SubscriptionStatus callState;
    public ItemInfo primary;
    public ItemInfo secondary;
    public LoadedView details;

    /**
     * The six repeated fields share one scheme. The list starts as a shared immutable list, and
     * its bit (32 for this one, up to 1024 for events) is set only once the builder holds its own
     * ArrayList. When the paired RepeatedFieldBuilderV3 is non-null, it holds the elements instead
     * of the list.
     */
    public List entries;
    public RepeatedFieldBuilderV3 fillBuilder;
    public List aliases;
    public RepeatedFieldBuilderV3 clipBuilder;
    public List numbers;
    public RepeatedFieldBuilderV3 gradientBuilder;
    public List emails;
    public RepeatedFieldBuilderV3 strokeBuilder;
    public List addresses;
    public RepeatedFieldBuilderV3 addressBuilder;
    public List events;
    public RepeatedFieldBuilderV3 childBuilder;
    public ItemInfo extra;
    /**
     * When non-null, boundBuilder holds the extra sub-message in place of the extra field, and
     * buildPartial, clearFields and mergeFrom all route through it.
     */
    public SingleFieldBuilderV3 boundBuilder;
    /**
     * notes and displayName are typed Object and are copied as they are into the message and back
     * in mergeFrom.
     */
    public Object notes;
    public Object displayName;
    public int count;
    public boolean favorite;
    public boolean flag;
    public boolean hasExtraFlag;
    public boolean enabled;
    /**
     * Builder bit layout: 1 callState, 2 enabled, 4 primary, 8 secondary, 16 details, 32 to 1024
     * list ownership for entries, aliases, numbers, emails, addresses and events, 2048 extra, 4096
     * count, 8192 favorite, 16384 notes, 32768 displayName, 65536 flag, 131072 hasExtraFlag.
     */
    public int bitField0;

    /**
     * Every field starts at its default. The lists share the empty immutable list, so nothing is
     * allocated until a write. There is no parent builder.
     */
    public VectorProtoBuilder() {
        super(null);
        this.callState = SubscriptionStatus.NEW;
        this.primary = ItemInfo.DEFAULT_INSTANCE;
        this.secondary = ItemInfo.DEFAULT_INSTANCE;
        this.details = LoadedView.DEFAULT_INSTANCE;
        this.entries = Collections.emptyList();
        this.aliases = Collections.emptyList();
        this.numbers = Collections.emptyList();
        this.emails = Collections.emptyList();
        this.addresses = Collections.emptyList();
        this.events = Collections.emptyList();
        this.extra = ItemInfo.DEFAULT_INSTANCE;
        this.notes = "";
        this.displayName = "";
        // reads the default instance so its class is initialized
        ContactData defaultInstance = ContactData.DEFAULT_INSTANCE;
    }

    /**
     * Same defaults as the no-argument constructor, but the owner is handed to the base builder.
     */
    public VectorProtoBuilder(BuilderOwner builderOwner) {
        super(builderOwner);
        this.callState = SubscriptionStatus.NEW;
        this.primary = ItemInfo.DEFAULT_INSTANCE;
        this.secondary = ItemInfo.DEFAULT_INSTANCE;
        this.details = LoadedView.DEFAULT_INSTANCE;
        this.entries = Collections.emptyList();
        this.aliases = Collections.emptyList();
        this.numbers = Collections.emptyList();
        this.emails = Collections.emptyList();
        this.addresses = Collections.emptyList();
        this.events = Collections.emptyList();
        this.extra = ItemInfo.DEFAULT_INSTANCE;
        this.notes = "";
        this.displayName = "";
        // reads the default instance so its class is initialized
        ContactData defaultInstance = ContactData.DEFAULT_INSTANCE;
    }

    @Override
    protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Field accessors are bound on first use. This must happen before any reflective get or
        // set through the table.
        GeneratedMessageV3.FieldAccessorTable accessorTable = ContactDataProto.contactDataFieldAccessorTable;
        accessorTable.ensureFieldAccessorsInitialized(ContactData.class, VectorProtoBuilder.class);
        return accessorTable;
    }

    @Override
    public final ContactData build() {
        // Unlike buildPartial, this rejects a result whose isInitialized check fails.
        ContactData contactData = this.buildPartial();
        if (!contactData.isInitialized()) {
            throw newUninitializedMessageException(contactData);
        }
        return contactData;
    }

    @Override
    public final ContactData buildPartial() {
        // Message bits are packed without the list-ownership bits. For example, builder bits
        // 1|2048|4096 (callState, extra, count) become message bits 1|32|64 = 97.
        ContactData contactData = new ContactData(this);
        int fromBits = this.bitField0;
        int toBits = 1;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        contactData.callState = this.callState;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        contactData.isActive = this.enabled;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        contactData.primary = this.primary;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        contactData.secondary = this.secondary;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        contactData.details = this.details;
        // If the builder owns a mutable copy, it is wrapped unmodifiable and its bit is cleared.
        // The message then gets a frozen list, and the next local add copies it again instead of
        // changing the message's list.
        if (this.fillBuilder == null) {
            if ((fromBits & 32) == 32) {
                this.entries = Collections.unmodifiableList(this.entries);
                this.bitField0 &= -33;
            }
            contactData.entries = this.entries;
        } else {
            contactData.entries = this.fillBuilder.build();
        }
        if (this.clipBuilder == null) {
            if ((this.bitField0 & 64) == 64) {
                this.aliases = Collections.unmodifiableList(this.aliases);
                this.bitField0 &= -65;
            }
            contactData.aliases = this.aliases;
        } else {
            contactData.aliases = this.clipBuilder.build();
        }
        if (this.gradientBuilder == null) {
            if ((this.bitField0 & 128) == 128) {
                this.numbers = Collections.unmodifiableList(this.numbers);
                this.bitField0 &= -129;
            }
            contactData.numbers = this.numbers;
        } else {
            contactData.numbers = this.gradientBuilder.build();
        }
        if (this.strokeBuilder == null) {
            if ((this.bitField0 & 256) == 256) {
                this.emails = Collections.unmodifiableList(this.emails);
                this.bitField0 &= -257;
            }
            contactData.emails = this.emails;
        } else {
            contactData.emails = this.strokeBuilder.build();
        }
        if (this.addressBuilder == null) {
            if ((this.bitField0 & 512) == 512) {
                this.addresses = Collections.unmodifiableList(this.addresses);
                this.bitField0 &= -513;
            }
            contactData.addresses = this.addresses;
        } else {
            contactData.addresses = this.addressBuilder.build();
        }
        if (this.childBuilder == null) {
            if ((this.bitField0 & 1024) == 1024) {
                this.events = Collections.unmodifiableList(this.events);
                this.bitField0 &= -1025;
            }
            contactData.events = this.events;
        } else {
            contactData.events = this.childBuilder.build();
        }
        // Builder bit 2048 (extra) maps to message bit 32, because builder bits 32 to 1024
        // describe list ownership rather than presence.
        if ((fromBits & 2048) == 2048) {
            toBits |= 32;
        }
        if (this.boundBuilder == null) {
            contactData.extra = this.extra;
        } else {
            contactData.extra = (ItemInfo) this.boundBuilder.build();
        }
        if ((fromBits & 4096) == 4096) {
            toBits |= 64;
        }
        contactData.count = this.count;
        if ((fromBits & 8192) == 8192) {
            toBits |= 128;
        }
        contactData.favorite = this.favorite;
        if ((fromBits & 16384) == 16384) {
            toBits |= 256;
        }
        contactData.notes = this.notes;
        if ((fromBits & 32768) == 32768) {
            toBits |= 512;
        }
        contactData.displayName = this.displayName;
        if ((fromBits & 65536) == 65536) {
            toBits |= 1024;
        }
        contactData.optionalFlag = this.flag;
        if ((fromBits & 131072) == 131072) {
            toBits |= 2048;
        }
        contactData.hasExtraFlag = this.hasExtraFlag;
        // The message's presence bits are set in one assignment, after all values have been
        // copied.
        contactData.bitField0 = toBits;
        this.onBuilt();
        return contactData;
    }

    public final void clearFields() {
        // The base clear resets state held by the base builder, such as unknown fields. The rest
        // resets each field to its constructor default and clears its bit.
        super.clear();
        this.callState = SubscriptionStatus.NEW;
        this.bitField0 &= -2;
        this.enabled = false;
        this.bitField0 &= -3;
        this.primary = ItemInfo.DEFAULT_INSTANCE;
        this.bitField0 &= -5;
        this.secondary = ItemInfo.DEFAULT_INSTANCE;
        this.bitField0 &= -9;
        this.details = LoadedView.DEFAULT_INSTANCE;
        this.bitField0 &= -17;
        // A list backed by a nested builder is emptied in place so the builder stays attached.
        // Otherwise the list goes back to the shared empty list and loses ownership.
        if (this.fillBuilder == null) {
            this.entries = Collections.emptyList();
            this.bitField0 &= -33;
        } else {
            this.fillBuilder.clear();
        }
        if (this.clipBuilder == null) {
            this.aliases = Collections.emptyList();
            this.bitField0 &= -65;
        } else {
            this.clipBuilder.clear();
        }
        if (this.gradientBuilder == null) {
            this.numbers = Collections.emptyList();
            this.bitField0 &= -129;
        } else {
            this.gradientBuilder.clear();
        }
        if (this.strokeBuilder == null) {
            this.emails = Collections.emptyList();
            this.bitField0 &= -257;
        } else {
            this.strokeBuilder.clear();
        }
        if (this.addressBuilder == null) {
            this.addresses = Collections.emptyList();
            this.bitField0 &= -513;
        } else {
            this.addressBuilder.clear();
        }
        if (this.childBuilder == null) {
            this.events = Collections.emptyList();
            this.bitField0 &= -1025;
        } else {
            this.childBuilder.clear();
        }
        // The extra bit 2048 is cleared whichever branch ran, so extra reads as unset afterwards.
        if (this.boundBuilder == null) {
            this.extra = ItemInfo.DEFAULT_INSTANCE;
        } else {
            this.boundBuilder.clear();
        }
        this.bitField0 &= -2049;
        this.count = 0;
        this.bitField0 &= -4097;
        this.favorite = false;
        this.bitField0 &= -8193;
        this.notes = "";
        this.bitField0 &= -16385;
        this.displayName = "";
        this.bitField0 &= -32769;
        this.flag = false;
        this.bitField0 &= -65537;
        this.hasExtraFlag = false;
        this.bitField0 &= -131073;
    }

    /**
     * Clears only entries. onChanged is called here because no nested builder exists to report the
     * change.
     */
    public final void clearFillList() {
        if (this.fillBuilder == null) {
            this.entries = Collections.emptyList();
            this.bitField0 &= -33;
            this.onChanged();
        } else {
            this.fillBuilder.clear();
        }
    }

    /**
     * Copies the list at most once. Bit 32 records the copy, so later adds mutate the builder's
     * own ArrayList. For example, after mergeFrom has adopted a message's list, the first add
     * copies it.
     */
    public final void ensureFillListMutable() {
        if ((this.bitField0 & 32) != 32) {
            this.entries = new ArrayList<>(this.entries);
            this.bitField0 |= 32;
        }
    }

    public final void ensureClipListMutable() {
        if ((this.bitField0 & 64) != 64) {
            this.aliases = new ArrayList<>(this.aliases);
            this.bitField0 |= 64;
        }
    }

    public final void mergeFrom(ContactData contactData) {
        // The default instance has nothing set, so merging it is skipped outright.
        if (contactData == ContactData.DEFAULT_INSTANCE) {
            return;
        }
        // Source presence is tested with the message's bit layout, while this builder's bits are
        // set with its own layout.
        if ((contactData.bitField0 & 1) == 1) {
            SubscriptionStatus subscriptionStatus = contactData.callState;
            if (subscriptionStatus == null) {
                throw new NullPointerException();
            }
            this.bitField0 |= 1;
            this.callState = subscriptionStatus;
            this.onChanged();
        }
        if ((contactData.bitField0 & 2) == 2) {
            boolean bl = contactData.isActive;
            this.bitField0 |= 2;
            this.enabled = bl;
            this.onChanged();
        }
        if ((contactData.bitField0 & 4) == 4) {
            ItemInfo itemInfo = contactData.primary;
            // Merging field by field happens only when this side already holds a non-default
            // primary. Otherwise the source value is taken as is, which avoids building a copy of
            // a default.
            if ((this.bitField0 & 4) == 4 && this.primary != ItemInfo.DEFAULT_INSTANCE) {
                ItemInfoBuilder itemInfoBuilder = ItemInfo.newBuilder(this.primary);
                itemInfoBuilder.mergeFrom(itemInfo);
                this.primary = itemInfoBuilder.buildPartial();
            } else {
                this.primary = itemInfo;
            }
            this.onChanged();
            this.bitField0 |= 4;
        }
        if ((contactData.bitField0 & 8) == 8) {
            ItemInfo itemInfo = contactData.secondary;
            if ((this.bitField0 & 8) == 8 && this.secondary != ItemInfo.DEFAULT_INSTANCE) {
                ItemInfoBuilder itemInfoBuilder = ItemInfo.newBuilder(this.secondary);
                itemInfoBuilder.mergeFrom(itemInfo);
                this.secondary = itemInfoBuilder.buildPartial();
            } else {
                this.secondary = itemInfo;
            }
            this.onChanged();
            this.bitField0 |= 8;
        }
        // details presence is read through hasDetails rather than testing message bit 16 directly.
        if (contactData.hasDetails()) {
            LoadedView loadedView = contactData.details;
            if ((this.bitField0 & 16) == 16 && this.details != LoadedView.DEFAULT_INSTANCE) {
                LoadedViewBuilder loadedViewBuilder = LoadedView.newBuilder(this.details);
                loadedViewBuilder.mergeFrom(loadedView);
                this.details = loadedViewBuilder.buildPartial();
            } else {
                this.details = loadedView;
            }
            this.onChanged();
            this.bitField0 |= 16;
        }
        // An empty local list adopts the source's list directly, with the ownership bit cleared so
        // the next local write copies it. A non-empty local list is made mutable and extended. For
        // example, local [a] plus source [b, c] gives [a, b, c].
        if (this.fillBuilder == null) {
            if (!contactData.entries.isEmpty()) {
                if (this.entries.isEmpty()) {
                    this.entries = contactData.entries;
                    this.bitField0 &= -33;
                } else {
                    this.ensureFillListMutable();
                    this.entries.addAll(contactData.entries);
                }
                this.onChanged();
            }
        } else if (!contactData.entries.isEmpty()) {
            // An empty nested builder is disposed and dropped so the source list can be shared. A
            // non-empty one receives the source messages appended.
            if (this.fillBuilder.isEmpty()) {
                this.fillBuilder.dispose();
                this.entries = contactData.entries;
                this.bitField0 &= -33;
                this.fillBuilder = null;
            } else {
                this.fillBuilder.addAllMessages(contactData.entries);
            }
        }
        if (this.clipBuilder == null) {
            if (!contactData.aliases.isEmpty()) {
                if (this.aliases.isEmpty()) {
                    this.aliases = contactData.aliases;
                    this.bitField0 &= -65;
                } else {
                    this.ensureClipListMutable();
                    this.aliases.addAll(contactData.aliases);
                }
                this.onChanged();
            }
        } else if (!contactData.aliases.isEmpty()) {
            if (this.clipBuilder.isEmpty()) {
                this.clipBuilder.dispose();
                this.aliases = contactData.aliases;
                this.bitField0 &= -65;
                this.clipBuilder = null;
            } else {
                this.clipBuilder.addAllMessages(contactData.aliases);
            }
        }
        if (this.gradientBuilder == null) {
            if (!contactData.numbers.isEmpty()) {
                if (this.numbers.isEmpty()) {
                    this.numbers = contactData.numbers;
                    this.bitField0 &= -129;
                } else {
                    // Same check as ensureFillListMutable, written out inline for numbers. The
                    // same applies to emails, addresses and events below.
                    if ((this.bitField0 & 128) != 128) {
                        this.numbers = new ArrayList<>(this.numbers);
                        this.bitField0 |= 128;
                    }
                    this.numbers.addAll(contactData.numbers);
                }
                this.onChanged();
            }
        } else if (!contactData.numbers.isEmpty()) {
            if (this.gradientBuilder.isEmpty()) {
                this.gradientBuilder.dispose();
                this.numbers = contactData.numbers;
                this.bitField0 &= -129;
                this.gradientBuilder = null;
            } else {
                this.gradientBuilder.addAllMessages(contactData.numbers);
            }
        }
        if (this.strokeBuilder == null) {
            if (!contactData.emails.isEmpty()) {
                if (this.emails.isEmpty()) {
                    this.emails = contactData.emails;
                    this.bitField0 &= -257;
                } else {
                    if ((this.bitField0 & 256) != 256) {
                        this.emails = new ArrayList<>(this.emails);
                        this.bitField0 |= 256;
                    }
                    this.emails.addAll(contactData.emails);
                }
                this.onChanged();
            }
        } else if (!contactData.emails.isEmpty()) {
            if (this.strokeBuilder.isEmpty()) {
                this.strokeBuilder.dispose();
                this.emails = contactData.emails;
                this.bitField0 &= -257;
                this.strokeBuilder = null;
            } else {
                this.strokeBuilder.addAllMessages(contactData.emails);
            }
        }
        if (this.addressBuilder == null) {
            if (!contactData.addresses.isEmpty()) {
                if (this.addresses.isEmpty()) {
                    this.addresses = contactData.addresses;
                    this.bitField0 &= -513;
                } else {
                    if ((this.bitField0 & 512) != 512) {
                        this.addresses = new ArrayList<>(this.addresses);
                        this.bitField0 |= 512;
                    }
                    this.addresses.addAll(contactData.addresses);
                }
                this.onChanged();
            }
        } else if (!contactData.addresses.isEmpty()) {
            if (this.addressBuilder.isEmpty()) {
                this.addressBuilder.dispose();
                this.addresses = contactData.addresses;
                this.bitField0 &= -513;
                this.addressBuilder = null;
            } else {
                this.addressBuilder.addAllMessages(contactData.addresses);
            }
        }
        if (this.childBuilder == null) {
            if (!contactData.events.isEmpty()) {
                if (this.events.isEmpty()) {
                    this.events = contactData.events;
                    this.bitField0 &= -1025;
                } else {
                    if ((this.bitField0 & 1024) != 1024) {
                        this.events = new ArrayList<>(this.events);
                        this.bitField0 |= 1024;
                    }
                    this.events.addAll(contactData.events);
                }
                this.onChanged();
            }
        } else if (!contactData.events.isEmpty()) {
            if (this.childBuilder.isEmpty()) {
                this.childBuilder.dispose();
                this.events = contactData.events;
                this.bitField0 &= -1025;
                this.childBuilder = null;
            } else {
                this.childBuilder.addAllMessages(contactData.events);
            }
        }
        // Message bit 32 is extra. With boundBuilder present, the merge goes into that builder.
        // Either way, builder bit 2048 is set.
        if ((contactData.bitField0 & 32) == 32) {
            ItemInfo itemInfo = contactData.extra;
            if (this.boundBuilder == null) {
                if ((this.bitField0 & 2048) == 2048 && this.extra != ItemInfo.DEFAULT_INSTANCE) {
                    ItemInfoBuilder itemInfoBuilder = ItemInfo.newBuilder(this.extra);
                    itemInfoBuilder.mergeFrom(itemInfo);
                    this.extra = itemInfoBuilder.buildPartial();
                } else {
                    this.extra = itemInfo;
                }
                this.onChanged();
            } else {
                this.boundBuilder.mergeFrom(itemInfo);
            }
            this.bitField0 |= 2048;
        }
        // Scalars and strings simply overwrite. Source message bits 64 to 2048 map to builder bits
        // 4096 to 131072.
        if ((contactData.bitField0 & 64) == 64) {
            int n = contactData.count;
            this.bitField0 |= 4096;
            this.count = n;
            this.onChanged();
        }
        if ((contactData.bitField0 & 128) == 128) {
            boolean bl = contactData.favorite;
            this.bitField0 |= 8192;
            this.favorite = bl;
            this.onChanged();
        }
        if ((contactData.bitField0 & 256) == 256) {
            this.bitField0 |= 16384;
            this.notes = contactData.notes;
            this.onChanged();
        }
        if ((contactData.bitField0 & 512) == 512) {
            this.bitField0 |= 32768;
            this.displayName = contactData.displayName;
            this.onChanged();
        }
        if ((contactData.bitField0 & 1024) == 1024) {
            boolean bl = contactData.optionalFlag;
            this.bitField0 |= 65536;
            this.flag = bl;
            this.onChanged();
        }
        if ((contactData.bitField0 & 2048) == 2048) {
            boolean bl = contactData.hasExtraFlag;
            this.bitField0 |= 131072;
            this.hasExtraFlag = bl;
            this.onChanged();
        }
        // Unknown fields carried by the source are kept, alongside the known ones.
        this.mergeUnknownFields(contactData.unknownFields);
    }

    /**
     * A parse error still merges the part read before it. The catch records the unfinished
     * message, the finally merges it, and then the error propagates.
     */
    public final void mergeFromStream(CodedInputStream codedReader, ExtensionRegistryLite extensionLookup) {
        try {
            ContactData contactData = null;
            try {
                // The message is read as partial, so missing required fields do not fail here.
                // They are only checked by build.
                contactData = (ContactData) ContactData.PARSER.parsePartialFrom(codedReader, extensionLookup);
            }
            catch (InvalidProtocolBufferException e) {
                contactData = (ContactData) e.getUnfinishedMessage();
                throw e;
            }
            finally {
                if (contactData != null) {
                    this.mergeFrom(contactData);
                }
            }
        }
        catch (Throwable throwable) {
            // Rethrows the original throwable as it is, checked or not, without wrapping it or
            // declaring it.
            throw sneakyThrow(throwable);
        }
    }

    public final void setDetails(LoadedView loadedView) {
        // A null value is rejected before any state changes, so the builder is left as it was.
        if (loadedView == null) {
            throw new NullPointerException();
        }
        this.details = loadedView;
        this.onChanged();
        this.bitField0 |= 16;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ContactDataProto.contactDataDescriptor;
    }

    @Override
    public final VectorProtoBuilder clear() {
        this.clearFields();
        return this;
    }

    @Override
    public final VectorProtoBuilder clone() {
        // The copy shares the built message's frozen lists, with ownership bits cleared on both
        // sides, so either builder copies a list before changing it. The copy has no parent
        // builder.
        VectorProtoBuilder protoBuilder = new VectorProtoBuilder();
        protoBuilder.mergeFrom(this.buildPartial());
        return protoBuilder;
    }

    @Override
    public final ContactData getDefaultInstanceForType() {
        return ContactData.DEFAULT_INSTANCE;
    }

    @Override
    public final VectorProtoBuilder mergeFrom(Message protoMessage) {
        // Any other message type falls back to the base builder's generic merge.
        if (protoMessage instanceof ContactData) {
            this.mergeFrom((ContactData) protoMessage);
        } else {
            super.mergeFrom(protoMessage);
        }
        return this;
    }

    public final VectorProtoBuilder copy() {
        // Works the same as clone: build partially, then merge into a fresh builder.
        VectorProtoBuilder protoBuilder = new VectorProtoBuilder();
        protoBuilder.mergeFrom(this.buildPartial());
        return protoBuilder;
    }

    @Override
    public final VectorProtoBuilder mergeFrom(CodedInputStream codedReader, ExtensionRegistryLite extensionLookup) {
        this.mergeFromStream(codedReader, extensionLookup);
        return this;
    }

    public final VectorProtoBuilder mergeFromMessage(Message protoMessage) {
        // Same dispatch as mergeFrom(Message), under another name.
        if (protoMessage instanceof ContactData) {
            this.mergeFrom((ContactData) protoMessage);
        } else {
            super.mergeFrom(protoMessage);
        }
        return this;
    }

    public final VectorProtoBuilder readFromInput(CodedInputStream codedReader, ExtensionRegistryLite extensionLookup) {
        // Same path as mergeFrom(CodedInputStream, ExtensionRegistryLite), including the merge of
        // partial data on error.
        this.mergeFromStream(codedReader, extensionLookup);
        return this;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable itself is thrown. The RuntimeException return
        // type is never produced and only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
