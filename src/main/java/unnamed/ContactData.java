/*
 * Protobuf message holding a contact record of 18 fields: a call-state enum, four flags, a count,
 * two text fields, four nested ItemInfo and LoadedView messages, and six repeated message lists.
 * The stream constructor decodes wire tags into fields, marks present singular fields in
 * bitField0, and collects unrecognised data into unknownFields. getSerializedSize and writeTo walk
 * the same fields in ascending field-number order, and isInitialized checks the two required
 * fields and every nested message. Text fields switch lazily between String and ByteString, and
 * both the size and the initialization result are cached in the memoized fields.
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

public final class ContactData extends GeneratedMessageV3 {
    public static final MessageParser PARSER = new MessageParser(4);
    /**
     * Shared empty message returned by getDefaultInstanceForType. The no-arg constructor leaves
     * its fields at Java defaults; the static block below fills them in.
     */
    public static final ContactData DEFAULT_INSTANCE = new ContactData();
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize computes the encoded length; later calls return the cached value.
     */
    public int memoizedSize;
    public final UnknownFieldSet unknownFields;
    /**
     * Presence bits for singular fields: 1 is field 1, 2 field 2, 4 field 3, 8 field 4, 16 field
     * 5, 32 field 8, 64 field 9, 128 field 10, 256 field 11, 512 field 16, 1024 field 17 and 2048
     * field 18. Example: parsing tags 8 and 80 leaves 1 | 128 = 129, which passes both required
     * checks in isInitialized.
     */
    public int bitField0;
    public boolean hasExtraFlag;
    public boolean optionalFlag;
    /**
     * Holds either a String or a ByteString. Parsing stores raw bytes, getDisplayName swaps in the
     * decoded String, and size and write swap the bytes back; notes behaves the same way.
     */
    public Object displayName;
    /**
     * Repeated fields carry no presence bit. After parsing, each list is either the immutable
     * empty list from initFields or an unmodifiable wrapper, so appending to it throws.
     */
    public List events;
    public List addresses;
    public List emails;
    public List numbers;
    public Object notes;
    public boolean favorite;
    public int count;
    public ItemInfo extra;
    public List aliases;
    public List entries;
    public LoadedView details;
    public ItemInfo secondary;
    public ItemInfo primary;
    public boolean isActive;
    public SubscriptionStatus callState;

    static {
        // Runs initFields once for the shared default so that its getters return defaults rather
        // than null.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Protobuf's BuilderParent under a name that the app's builders, top-level classes, can use:
     * protobuf keeps that interface protected to message classes. A message hands its parent on as
     * parent::markDirty.
     */
    public interface BuilderOwner extends BuilderParent {
    }

    /**
     * Parses one message from the stream until end of input or an end-group tag. Any failure is
     * rethrown as InvalidProtocolBufferException carrying this partly filled message.
     */
    public ContactData(CodedInputStream input, ExtensionRegistryLite registry) {
        Object obtainData;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        // Fills defaults first, so any field absent from the stream reads as its default instead
        // of null.
        initFields();
        try {
            UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
            // Bitmask, not a count: bits 32 to 1024 record which repeated lists have been swapped
            // for a fresh ArrayList. The empty list from initFields is immutable, so the first
            // element of each list must trigger that swap.
            int numDeferredLengthFields = 0;
            boolean sawEndGroup = false;
            while (!sawEndGroup) {
                try {
                    try {
                        // A tag is field number << 3 | wire type. Example: 26 = 3 << 3 | 2 is
                        // field 3, length-delimited, and 144 = 18 << 3 | 0 is field 18 as a
                        // varint.
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which ends the loop
                            // normally.
                            case 0:
                                sawEndGroup = true;
                                break;
                            case 8:
                                int rawValue = input.readEnum();
                                SubscriptionStatus value = SubscriptionStatus.forNumber(rawValue);
                                // An enum number this version does not know is kept in the unknown
                                // fields under field 1, so it is written back out. callState and
                                // bit 1 stay unset unless an earlier known value set them, and in
                                // that case isInitialized fails.
                                if (value == null) {
                                    unknownFieldSetBuilder.mergeVarintField(1, rawValue);
                                } else {
                                    this.bitField0 |= 1;
                                    this.callState = value;
                                }
                                break;
                            case 16:
                                this.bitField0 |= 2;
                                this.isActive = input.readBool();
                                break;
                            case 26:
                                ItemInfoBuilder subBuilder = null;
                                // If field 3 was already read, the new occurrence is merged into
                                // the earlier one rather than replacing it. This follows the
                                // protobuf rule for a singular message field that appears twice.
                                // Fields 4, 5 and 8 below do the same.
                                if ((this.bitField0 & 4) == 4) {
                                    ItemInfo item = this.primary;
                                    subBuilder = ItemInfo.newBuilder(item);
                                }
                                ItemInfo item2 = (ItemInfo) input.readMessage(ItemInfo.PARSER, registry);
                                this.primary = item2;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(item2);
                                    this.primary = subBuilder.buildPartial();
                                }
                                this.bitField0 |= 4;
                                break;
                            case 34:
                                ItemInfoBuilder subBuilder2 = null;
                                if ((this.bitField0 & 8) == 8) {
                                    ItemInfo item3 = this.secondary;
                                    subBuilder2 = ItemInfo.newBuilder(item3);
                                }
                                ItemInfo item4 = (ItemInfo) input.readMessage(ItemInfo.PARSER, registry);
                                this.secondary = item4;
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(item4);
                                    this.secondary = subBuilder2.buildPartial();
                                }
                                this.bitField0 |= 8;
                                break;
                            case 42:
                                LoadedViewBuilder subBuilder3 = null;
                                if ((this.bitField0 & 16) == 16) {
                                    LoadedView item5 = this.details;
                                    subBuilder3 = LoadedView.newBuilder(item5);
                                }
                                LoadedView item6 = (LoadedView) input.readMessage(LoadedView.PARSER, registry);
                                this.details = item6;
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeFrom(item6);
                                    this.details = subBuilder3.buildPartial();
                                }
                                this.bitField0 |= 16;
                                break;
                            case 50:
                                // i is 32 only on the first occurrence of tag 50. That first
                                // occurrence swaps in a mutable list; later occurrences append to
                                // it in wire order.
                                int i = (numDeferredLengthFields & 32) != 32 ? 32 : 0;
                                numDeferredLengthFields |= i;
                                if (i != 0) {
                                    this.entries = new ArrayList();
                                }
                                this.entries.add(input.readMessage(CallerInfo.PARSER, registry));
                                break;
                            case 58:
                                int i2 = (numDeferredLengthFields & 64) != 64 ? 64 : 0;
                                numDeferredLengthFields |= i2;
                                if (i2 != 0) {
                                    this.aliases = new ArrayList();
                                }
                                List list = this.aliases;
                                obtainData = input.readMessage(AliasInfo.PARSER, registry);
                                list.add(obtainData);
                                break;
                            case 66:
                                ItemInfoBuilder subBuilder4 = null;
                                if ((this.bitField0 & 32) == 32) {
                                    ItemInfo item7 = this.extra;
                                    subBuilder4 = ItemInfo.newBuilder(item7);
                                }
                                ItemInfo item8 = (ItemInfo) input.readMessage(ItemInfo.PARSER, registry);
                                this.extra = item8;
                                if (subBuilder4 != null) {
                                    subBuilder4.mergeFrom(item8);
                                    this.extra = subBuilder4.buildPartial();
                                }
                                this.bitField0 |= 32;
                                break;
                            case 72:
                                this.bitField0 |= 64;
                                this.count = input.readInt32();
                                break;
                            case 80:
                                this.bitField0 |= 128;
                                this.favorite = input.readBool();
                                break;
                            case 90:
                                // The bytes are stored undecoded. UTF-8 decoding is deferred to a
                                // getter, so invalid text does not fail the parse.
                                ByteString notesBytes = input.readBytes();
                                this.bitField0 |= 256;
                                this.notes = notesBytes;
                                break;
                            case 98:
                                int i3 = (numDeferredLengthFields & 128) != 128 ? 128 : 0;
                                numDeferredLengthFields |= i3;
                                if (i3 != 0) {
                                    this.numbers = new ArrayList();
                                }
                                List list2 = this.numbers;
                                obtainData = input.readMessage(LiteMessage.PARSER, registry);
                                list2.add(obtainData);
                                break;
                            case 106:
                                int i4 = (numDeferredLengthFields & 256) != 256 ? 256 : 0;
                                numDeferredLengthFields |= i4;
                                if (i4 != 0) {
                                    this.emails = new ArrayList();
                                }
                                List list3 = this.emails;
                                obtainData = input.readMessage(EmailInfo.PARSER, registry);
                                list3.add(obtainData);
                                break;
                            case 114:
                                int i5 = (numDeferredLengthFields & 512) != 512 ? 512 : 0;
                                numDeferredLengthFields |= i5;
                                if (i5 != 0) {
                                    this.addresses = new ArrayList();
                                }
                                List list4 = this.addresses;
                                obtainData = input.readMessage(AddressInfo.PARSER, registry);
                                list4.add(obtainData);
                                break;
                            case 122:
                                int i6 = (numDeferredLengthFields & 1024) != 1024 ? 1024 : 0;
                                numDeferredLengthFields |= i6;
                                if (i6 != 0) {
                                    this.events = new ArrayList();
                                }
                                List list5 = this.events;
                                obtainData = input.readMessage(EventInfo.PARSER, registry);
                                list5.add(obtainData);
                                break;
                            case 130:
                                // Tag 130 = 16 << 3 | 2 needs a two-byte varint. It is still read
                                // as a single tag by readTag.
                                ByteString displayNameBytes = input.readBytes();
                                this.bitField0 |= 512;
                                this.displayName = displayNameBytes;
                                break;
                            case 136:
                                this.bitField0 |= 1024;
                                this.optionalFlag = input.readBool();
                                break;
                            case 144:
                                this.bitField0 |= 2048;
                                this.hasExtraFlag = input.readBool();
                                break;
                            default:
                                // Stores any unrecognised field for round-tripping. It returns
                                // false on an end-group tag, which also ends the loop.
                                if (!unknownFieldSetBuilder.mergeFieldFrom(tag, input)) {
                                    sawEndGroup = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partial message so that callers of the parser can inspect
                        // what was read before the error.
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped, so every parse failure reaches the caller
                        // as InvalidProtocolBufferException.
                        InvalidProtocolBufferException e2 = new InvalidProtocolBufferException(e.getMessage());
                        e2.setUnfinishedMessage(this);
                        throw e2;
                    }
                } catch (Throwable th) {
                    // On any failure, the mutable lists are frozen and unknownFields is built
                    // before rethrowing. The partial message attached to the exception is then
                    // shaped like a fully parsed one.
                    if ((numDeferredLengthFields & 32) == 32) {
                        this.entries = Collections.unmodifiableList(this.entries);
                    }
                    if ((numDeferredLengthFields & 64) == 64) {
                        this.aliases = Collections.unmodifiableList(this.aliases);
                    }
                    if ((numDeferredLengthFields & 128) == 128) {
                        this.numbers = Collections.unmodifiableList(this.numbers);
                    }
                    if ((numDeferredLengthFields & 256) == 256) {
                        this.emails = Collections.unmodifiableList(this.emails);
                    }
                    if ((numDeferredLengthFields & 512) == 512) {
                        this.addresses = Collections.unmodifiableList(this.addresses);
                    }
                    if ((numDeferredLengthFields & 1024) == 1024) {
                        this.events = Collections.unmodifiableList(this.events);
                    }
                    this.unknownFields = unknownFieldSetBuilder.build();
                    throw th;
                }
            }
            // Normal end of input: only the lists that received elements are wrapped; lists never
            // seen keep their immutable empty list.
            if ((numDeferredLengthFields & 32) == 32) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            if ((numDeferredLengthFields & 64) == 64) {
                this.aliases = Collections.unmodifiableList(this.aliases);
            }
            if ((numDeferredLengthFields & 128) == 128) {
                this.numbers = Collections.unmodifiableList(this.numbers);
            }
            if ((numDeferredLengthFields & 256) == 256) {
                this.emails = Collections.unmodifiableList(this.emails);
            }
            if ((numDeferredLengthFields & 512) == 512) {
                this.addresses = Collections.unmodifiableList(this.addresses);
            }
            if ((numDeferredLengthFields & 1024) == 1024) {
                this.events = Collections.unmodifiableList(this.events);
            }
            this.unknownFields = unknownFieldSetBuilder.build();
        } catch (Throwable th) {
            // sneakyThrow rethrows the throwable unchanged, so the checked
            // InvalidProtocolBufferException leaves without a throws clause. The throw keyword
            // only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds a message from a builder. The caches start unset, and the unknown fields are taken
     * from the builder.
     */
    public ContactData(VectorProtoBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves every field except unknownFields at its Java default; only DEFAULT_INSTANCE gets
     * initFields, through the static block.
     */
    public ContactData() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Returns a fresh builder whose state is contactData copied in through mergeFrom. Later edits
     * to the builder do not touch the message.
     */
    public static VectorProtoBuilder newBuilder(ContactData contactData) {
        VectorProtoBuilder builder = new VectorProtoBuilder();
        builder.mergeFrom(contactData);
        return builder;
    }

    @Override
    protected final VectorProtoBuilder newBuilderForType(BuilderParent parent) {
        return new VectorProtoBuilder(parent::markDirty);
    }

    /**
     * Default values: callState NEW, false flags, 0 count, empty text, and immutable empty lists.
     * primary, secondary and extra share the ItemInfo default instance.
     */
    public final void initFields() {
        this.callState = SubscriptionStatus.NEW;
        this.isActive = false;
        ItemInfo itemInfo = ItemInfo.DEFAULT_INSTANCE;
        this.primary = itemInfo;
        this.secondary = itemInfo;
        this.details = LoadedView.DEFAULT_INSTANCE;
        this.entries = Collections.emptyList();
        this.aliases = Collections.emptyList();
        this.numbers = Collections.emptyList();
        this.emails = Collections.emptyList();
        this.addresses = Collections.emptyList();
        this.events = Collections.emptyList();
        this.extra = itemInfo;
        this.count = 0;
        this.favorite = false;
        this.notes = "";
        this.displayName = "";
        this.optionalFlag = false;
        this.hasExtraFlag = false;
    }

    @Override
    public final ContactData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final VectorProtoBuilder newBuilderForType() {
        return new VectorProtoBuilder();
    }

    public final int getEntryCount() {
        return this.entries.size();
    }

    /**
     * Returns the element at index from the same list as getEntries. An index outside 0 to
     * getEntryCount() - 1 throws IndexOutOfBoundsException.
     */
    public final CallerInfo getEntry(int index) {
        return (CallerInfo) this.entries.get(index);
    }

    /**
     * True only once field 5 has been read; otherwise details is still LoadedView's default
     * instance.
     */
    public final boolean hasDetails() {
        return (this.bitField0 & 16) == 16;
    }

    public final CallerInfo getEntries(int i) {
        return (CallerInfo) this.entries.get(i);
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    /**
     * Decodes the stored bytes on first access and returns the text.
     */
    public final String getDisplayName() {
        Object obj = this.displayName;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString bytes = (ByteString) obj;
        String text = bytes.toStringUtf8();
        // Only valid UTF-8 is cached as a String. Invalid bytes are decoded again on each call and
        // still serialised as the original bytes.
        if (bytes.isValidUtf8()) {
            this.displayName = text;
        }
        return text;
    }

    @Override
    public final VectorProtoBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Required fields are callState (bit 1) and favorite (bit 128). Nested singular messages are
     * checked only when their bit is set, and every element of every repeated list is always
     * checked. The first failure is cached as 0, and success as 1.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        if ((this.bitField0 & 1) != 1) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if ((this.bitField0 & 128) != 128) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if ((this.bitField0 & 4) == 4 && !this.primary.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if ((this.bitField0 & 8) == 8 && !this.secondary.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (hasDetails() && !this.details.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        // One uninitialized CallerInfo fails the whole message, so the same check covers every
        // list below.
        for (int i = 0; i < getEntriesCount(); i++) {
            if (!getEntries(i).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i2 = 0; i2 < this.aliases.size(); i2++) {
            if (!((AliasInfo) this.aliases.get(i2)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i3 = 0; i3 < this.numbers.size(); i3++) {
            if (!((LiteMessage) this.numbers.get(i3)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i4 = 0; i4 < this.emails.size(); i4++) {
            if (!((EmailInfo) this.emails.get(i4)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i5 = 0; i5 < this.addresses.size(); i5++) {
            if (!((AddressInfo) this.addresses.get(i5)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i6 = 0; i6 < this.events.size(); i6++) {
            if (!((EventInfo) this.events.get(i6)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if ((this.bitField0 & 32) == 32 && !this.extra.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size once computed, so a later change to the public fields does not
        // change the value returned.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Each present field adds its tag size plus its payload size. Example: with only field 1
        // set and an enum number below 128, the tag takes one byte and the varint one more, so
        // computeEnumSize gives 2.
        int computeEnumSize = (this.bitField0 & 1) == 1 ? CodedOutputStream.computeEnumSize(1, this.callState.number) + 0 : 0;
        if ((this.bitField0 & 2) == 2) {
            computeEnumSize += CodedOutputStream.computeBoolSize(2, this.isActive);
        }
        if ((this.bitField0 & 4) == 4) {
            computeEnumSize += CodedOutputStream.computeMessageSize(3, this.primary);
        }
        if ((this.bitField0 & 8) == 8) {
            computeEnumSize += CodedOutputStream.computeMessageSize(4, this.secondary);
        }
        if ((this.bitField0 & 16) == 16) {
            computeEnumSize += CodedOutputStream.computeMessageSize(5, this.details);
        }
        for (int i2 = 0; i2 < this.entries.size(); i2++) {
            computeEnumSize += CodedOutputStream.computeMessageSize(6, (MessageLite) this.entries.get(i2));
        }
        for (int i3 = 0; i3 < this.aliases.size(); i3++) {
            computeEnumSize += CodedOutputStream.computeMessageSize(7, (MessageLite) this.aliases.get(i3));
        }
        if ((this.bitField0 & 32) == 32) {
            computeEnumSize += CodedOutputStream.computeMessageSize(8, this.extra);
        }
        if ((this.bitField0 & 64) == 64) {
            computeEnumSize += CodedOutputStream.computeInt32Size(9, this.count);
        }
        if ((this.bitField0 & 128) == 128) {
            computeEnumSize += CodedOutputStream.computeBoolSize(10, this.favorite);
        }
        if ((this.bitField0 & 256) == 256) {
            // A String is encoded once and cached as a ByteString, so writeTo emits exactly the
            // bytes counted here.
            Object obj = this.notes;
            ByteString bytes;
            if (obj instanceof String) {
                bytes = ByteString.copyFromUtf8((String) obj);
                this.notes = bytes;
            } else {
                bytes = (ByteString) obj;
            }
            computeEnumSize += CodedOutputStream.computeBytesSize(11, bytes);
        }
        for (int i4 = 0; i4 < this.numbers.size(); i4++) {
            computeEnumSize += CodedOutputStream.computeMessageSize(12, (MessageLite) this.numbers.get(i4));
        }
        for (int i5 = 0; i5 < this.emails.size(); i5++) {
            computeEnumSize += CodedOutputStream.computeMessageSize(13, (MessageLite) this.emails.get(i5));
        }
        for (int i6 = 0; i6 < this.addresses.size(); i6++) {
            computeEnumSize += CodedOutputStream.computeMessageSize(14, (MessageLite) this.addresses.get(i6));
        }
        for (int i7 = 0; i7 < this.events.size(); i7++) {
            computeEnumSize += CodedOutputStream.computeMessageSize(15, (MessageLite) this.events.get(i7));
        }
        if ((this.bitField0 & 512) == 512) {
            Object obj2 = this.displayName;
            ByteString bytes2;
            if (obj2 instanceof String) {
                bytes2 = ByteString.copyFromUtf8((String) obj2);
                this.displayName = bytes2;
            } else {
                bytes2 = (ByteString) obj2;
            }
            computeEnumSize += CodedOutputStream.computeBytesSize(16, bytes2);
        }
        if ((this.bitField0 & 1024) == 1024) {
            computeEnumSize += CodedOutputStream.computeBoolSize(17, this.optionalFlag);
        }
        if ((this.bitField0 & 2048) == 2048) {
            computeEnumSize += CodedOutputStream.computeBoolSize(18, this.hasExtraFlag);
        }
        // Unknown fields are counted too, because writeTo appends them after the known fields.
        int c = this.unknownFields.getSerializedSize() + computeEnumSize;
        this.memoizedSize = c;
        return c;
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its builder class before returning it,
        // for reflection-based protobuf operations.
        FieldAccessorTable table = ContactDataProto.contactDataFieldAccessorTable;
        table.ensureFieldAccessorsInitialized(ContactData.class, VectorProtoBuilder.class);
        return table;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches this message's size. Through computeMessageSize, it also caches the
        // size of each nested message, so the length prefixes that writeMessage writes reuse those
        // values.
        getSerializedSize();
        // The write order and the set of fields must match getSerializedSize, field by field. A
        // new field therefore needs matching changes in the parser, the size computation, this
        // method and isInitialized.
        if ((this.bitField0 & 1) == 1) {
            output.writeEnum(1, this.callState.number);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeBool(2, this.isActive);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeMessage(3, this.primary);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeMessage(4, this.secondary);
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeMessage(5, this.details);
        }
        for (int i = 0; i < this.entries.size(); i++) {
            output.writeMessage(6, (MessageLite) this.entries.get(i));
        }
        for (int i2 = 0; i2 < this.aliases.size(); i2++) {
            output.writeMessage(7, (MessageLite) this.aliases.get(i2));
        }
        if ((this.bitField0 & 32) == 32) {
            output.writeMessage(8, this.extra);
        }
        if ((this.bitField0 & 64) == 64) {
            output.writeInt32(9, this.count);
        }
        if ((this.bitField0 & 128) == 128) {
            output.writeBool(10, this.favorite);
        }
        if ((this.bitField0 & 256) == 256) {
            Object obj = this.notes;
            ByteString bytes;
            if (obj instanceof String) {
                bytes = ByteString.copyFromUtf8((String) obj);
                this.notes = bytes;
            } else {
                bytes = (ByteString) obj;
            }
            output.writeBytes(11, bytes);
        }
        for (int i3 = 0; i3 < this.numbers.size(); i3++) {
            output.writeMessage(12, (MessageLite) this.numbers.get(i3));
        }
        for (int i4 = 0; i4 < this.emails.size(); i4++) {
            output.writeMessage(13, (MessageLite) this.emails.get(i4));
        }
        for (int i5 = 0; i5 < this.addresses.size(); i5++) {
            output.writeMessage(14, (MessageLite) this.addresses.get(i5));
        }
        for (int i6 = 0; i6 < this.events.size(); i6++) {
            output.writeMessage(15, (MessageLite) this.events.get(i6));
        }
        if ((this.bitField0 & 512) == 512) {
            Object obj2 = this.displayName;
            ByteString bytes2;
            if (obj2 instanceof String) {
                bytes2 = ByteString.copyFromUtf8((String) obj2);
                this.displayName = bytes2;
            } else {
                bytes2 = (ByteString) obj2;
            }
            output.writeBytes(16, bytes2);
        }
        if ((this.bitField0 & 1024) == 1024) {
            output.writeBool(17, this.optionalFlag);
        }
        if ((this.bitField0 & 2048) == 2048) {
            output.writeBool(18, this.hasExtraFlag);
        }
        // Unknown fields go last, preserving data that the parser kept but did not recognise, such
        // as unknown enum numbers.
        this.unknownFields.writeTo(output);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
