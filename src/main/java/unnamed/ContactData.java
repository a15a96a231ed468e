package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protocol-buffer style message. Presence of each singular field is tracked in bitField0, and
 * repeated fields are lists that are frozen once parsing finishes.
 */
public final class ContactData extends ax0 {
    public static final MessageParser PARSER = new MessageParser(4);
    public static final ContactData DEFAULT_INSTANCE = new ContactData();
    public byte memoizedIsInitialized;
    public int memoizedSize;
    public final kv2 unknownFields;
    public int bitField0;
    public boolean hasExtraFlag;
    public boolean optionalFlag;
    public Object displayName;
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
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Parses a message from the stream until tag 0 or an end-group tag. On any failure, lists read
     * so far are frozen and unknown fields are kept before the exception propagates.
     */
    public ContactData(qt input, wn0 registry) {
        Object obtainData;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        initFields();
        try {
            iv2 unknownFieldSetBuilder = kv2.r();
            // Despite its name, this holds one bit per repeated field (32 through 1024) showing
            // that its list was replaced with a fresh ArrayList during this parse.
            int numDeferredLengthFields = 0;
            boolean sawEndGroup = false;
            while (!sawEndGroup) {
                try {
                    try {
                        // Tag = (field number << 3) | wire type, so 8 is field 1 varint, 26 is
                        // field 3 length-delimited and 130 is field 16 length-delimited.
                        int tag = input.q();
                        switch (tag) {
                            case 0:
                                sawEndGroup = true;
                                break;
                            case 8:
                                int rawValue = input.n();
                                SubscriptionStatus value = SubscriptionStatus.forNumber(rawValue);
                                // An enum number this build does not know is kept as an unknown
                                // varint under field 1 rather than dropped, so it is written back
                                // out on reserialization.
                                if (value == null) {
                                    unknownFieldSetBuilder.z(1, rawValue);
                                } else {
                                    this.bitField0 |= 1;
                                    this.callState = value;
                                }
                                break;
                            case 16:
                                this.bitField0 |= 2;
                                this.isActive = input.f();
                                break;
                            case 26:
                                // A repeated occurrence of a singular message field is merged into
                                // the earlier value instead of replacing it, matching protobuf
                                // merge semantics.
                                ItemInfoBuilder subBuilder = null;
                                if ((this.bitField0 & 4) == 4) {
                                    ItemInfo item = this.primary;
                                    subBuilder = ItemInfo.newBuilder(item);
                                }
                                ItemInfo item2 = (ItemInfo) input.i(ItemInfo.PARSER, registry);
                                this.primary = item2;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(item2);
                                    this.primary = subBuilder.i();
                                }
                                this.bitField0 |= 4;
                                break;
                            case 34:
                                ItemInfoBuilder subBuilder2 = null;
                                if ((this.bitField0 & 8) == 8) {
                                    ItemInfo item3 = this.secondary;
                                    subBuilder2 = ItemInfo.newBuilder(item3);
                                }
                                ItemInfo item4 = (ItemInfo) input.i(ItemInfo.PARSER, registry);
                                this.secondary = item4;
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(item4);
                                    this.secondary = subBuilder2.i();
                                }
                                this.bitField0 |= 8;
                                break;
                            case 42:
                                LoadedViewBuilder subBuilder3 = null;
                                if ((this.bitField0 & 16) == 16) {
                                    LoadedView item5 = this.details;
                                    subBuilder3 = LoadedView.newBuilder(item5);
                                }
                                LoadedView item6 = (LoadedView) input.i(LoadedView.PARSER, registry);
                                this.details = item6;
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeFrom(item6);
                                    this.details = subBuilder3.i();
                                }
                                this.bitField0 |= 16;
                                break;
                            case 50:
                                // The first occurrence swaps the shared immutable empty list for a
                                // mutable one. Later occurrences append to that same list.
                                int i = (numDeferredLengthFields & 32) != 32 ? 32 : 0;
                                numDeferredLengthFields |= i;
                                if (i != 0) {
                                    this.entries = new ArrayList();
                                }
                                this.entries.add(input.i(CallerInfo.PARSER, registry));
                                break;
                            case 58:
                                int i2 = (numDeferredLengthFields & 64) != 64 ? 64 : 0;
                                numDeferredLengthFields |= i2;
                                if (i2 != 0) {
                                    this.aliases = new ArrayList();
                                }
                                List list = this.aliases;
                                obtainData = input.i(AliasInfo.PARSER, registry);
                                list.add(obtainData);
                                break;
                            case 66:
                                ItemInfoBuilder subBuilder4 = null;
                                if ((this.bitField0 & 32) == 32) {
                                    ItemInfo item7 = this.extra;
                                    subBuilder4 = ItemInfo.newBuilder(item7);
                                }
                                ItemInfo item8 = (ItemInfo) input.i(ItemInfo.PARSER, registry);
                                this.extra = item8;
                                if (subBuilder4 != null) {
                                    subBuilder4.mergeFrom(item8);
                                    this.extra = subBuilder4.i();
                                }
                                this.bitField0 |= 32;
                                break;
                            case 72:
                                this.bitField0 |= 64;
                                this.count = input.n();
                                break;
                            case 80:
                                this.bitField0 |= 128;
                                this.favorite = input.f();
                                break;
                            case 90:
                                // String fields are stored as raw bytes here and decoded lazily in
                                // the getter, so invalid UTF-8 does not fail the parse.
                                j91 notesBytes = input.g();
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
                                obtainData = input.i(LiteMessage.PARSER, registry);
                                list2.add(obtainData);
                                break;
                            case 106:
                                int i4 = (numDeferredLengthFields & 256) != 256 ? 256 : 0;
                                numDeferredLengthFields |= i4;
                                if (i4 != 0) {
                                    this.emails = new ArrayList();
                                }
                                List list3 = this.emails;
                                obtainData = input.i(EmailInfo.PARSER, registry);
                                list3.add(obtainData);
                                break;
                            case 114:
                                int i5 = (numDeferredLengthFields & 512) != 512 ? 512 : 0;
                                numDeferredLengthFields |= i5;
                                if (i5 != 0) {
                                    this.addresses = new ArrayList();
                                }
                                List list4 = this.addresses;
                                obtainData = input.i(AddressInfo.PARSER, registry);
                                list4.add(obtainData);
                                break;
                            case 122:
                                int i6 = (numDeferredLengthFields & 1024) != 1024 ? 1024 : 0;
                                numDeferredLengthFields |= i6;
                                if (i6 != 0) {
                                    this.events = new ArrayList();
                                }
                                List list5 = this.events;
                                obtainData = input.i(EventInfo.PARSER, registry);
                                list5.add(obtainData);
                                break;
                            case 130:
                                j91 displayNameBytes = input.g();
                                this.bitField0 |= 512;
                                this.displayName = displayNameBytes;
                                break;
                            case 136:
                                this.bitField0 |= 1024;
                                this.optionalFlag = input.f();
                                break;
                            case 144:
                                this.bitField0 |= 2048;
                                this.hasExtraFlag = input.f();
                                break;
                            default:
                                // Returns false on an end-group tag, which ends this message.
                                if (!unknownFieldSetBuilder.x(tag, input)) {
                                    sawEndGroup = true;
                                }
                                break;
                        }
                    } catch (m41 e) {
                        // Attaches the partially parsed message to the exception so callers can
                        // inspect what was read.
                        e.c = this;
                        throw e;
                    } catch (IOException e) {
                        m41 e2 = new m41(e.getMessage());
                        e2.c = this;
                        throw e2;
                    }
                } catch (Throwable th) {
                    // Mirrors the normal-exit cleanup so a partially parsed message still has
                    // unmodifiable lists and a non-null unknownFields.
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
                    this.unknownFields = unknownFieldSetBuilder.a();
                    throw th;
                }
            }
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
            this.unknownFields = unknownFieldSetBuilder.a();
        } catch (Throwable th) {
            // Rethrows the exception unchanged, checked or not, since the constructor declares no
            // exceptions.
            throw sneakyThrow(th);
        }
    }

    /**
     * Builder path: the field values are not set here, only the unknown fields are taken from the
     * builder.
     */
    public ContactData(qw0 builder) {
        super(0);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.x;
    }

    /**
     * Used only for DEFAULT_INSTANCE, which gets its defaults from initFields in the static block.
     */
    public ContactData() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = kv2.v;
    }

    public static ContactDataBuilder newBuilder(ContactData contactData) {
        ContactDataBuilder builder = new ContactDataBuilder();
        builder.mergeFrom(contactData);
        return builder;
    }

    @Override
    public final ph1 A(rw0 parent) {
        return new ContactDataBuilder(parent);
    }

    /**
     * Sets every field to its default. Lists start as the shared immutable empty list, so they
     * must be replaced before anything is added.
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
    public final m0 d() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ph1 s() {
        return new ContactDataBuilder();
    }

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
     * Caches the decoded String only when the bytes are valid UTF-8. Otherwise it decodes again on
     * every call, and the bytes stay as read.
     */
    public final String getDisplayName() {
        Object obj = this.displayName;
        if (obj instanceof String) {
            return (String) obj;
        }
        zn bytes = (zn) obj;
        String text = bytes.l();
        if (bytes.k()) {
            this.displayName = text;
        }
        return text;
    }

    @Override
    public final sh1 e() {
        return newBuilder(this);
    }

    @Override
    public final kv2 h() {
        return this.unknownFields;
    }

    /**
     * Memoized tri-state: -1 means not yet computed, 0 means false, 1 means true. callState (bit
     * 1) and favorite (bit 128) are required fields, and set nested messages must be initialized
     * too.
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
    public final int c() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int computeEnumSize = (this.bitField0 & 1) == 1 ? cu2.e(1, this.callState.number) + 0 : 0;
        if ((this.bitField0 & 2) == 2) {
            computeEnumSize += cu2.b(2);
        }
        if ((this.bitField0 & 4) == 4) {
            computeEnumSize += cu2.h(3, this.primary);
        }
        if ((this.bitField0 & 8) == 8) {
            computeEnumSize += cu2.h(4, this.secondary);
        }
        if ((this.bitField0 & 16) == 16) {
            computeEnumSize += cu2.h(5, this.details);
        }
        for (int i2 = 0; i2 < this.entries.size(); i2++) {
            computeEnumSize += cu2.h(6, (th1) this.entries.get(i2));
        }
        for (int i3 = 0; i3 < this.aliases.size(); i3++) {
            computeEnumSize += cu2.h(7, (th1) this.aliases.get(i3));
        }
        if ((this.bitField0 & 32) == 32) {
            computeEnumSize += cu2.h(8, this.extra);
        }
        if ((this.bitField0 & 64) == 64) {
            computeEnumSize += cu2.f(9, this.count);
        }
        if ((this.bitField0 & 128) == 128) {
            computeEnumSize += cu2.b(10);
        }
        if ((this.bitField0 & 256) == 256) {
            // Converts the String to bytes once and stores them, so k() and later size calls reuse
            // the same encoding.
            Object obj = this.notes;
            zn bytes;
            if (obj instanceof String) {
                bytes = zn.h((String) obj);
                this.notes = bytes;
            } else {
                bytes = (zn) obj;
            }
            computeEnumSize += cu2.c(11, bytes);
        }
        for (int i4 = 0; i4 < this.numbers.size(); i4++) {
            computeEnumSize += cu2.h(12, (th1) this.numbers.get(i4));
        }
        for (int i5 = 0; i5 < this.emails.size(); i5++) {
            computeEnumSize += cu2.h(13, (th1) this.emails.get(i5));
        }
        for (int i6 = 0; i6 < this.addresses.size(); i6++) {
            computeEnumSize += cu2.h(14, (th1) this.addresses.get(i6));
        }
        for (int i7 = 0; i7 < this.events.size(); i7++) {
            computeEnumSize += cu2.h(15, (th1) this.events.get(i7));
        }
        if ((this.bitField0 & 512) == 512) {
            Object obj2 = this.displayName;
            zn bytes2;
            if (obj2 instanceof String) {
                bytes2 = zn.h((String) obj2);
                this.displayName = bytes2;
            } else {
                bytes2 = (zn) obj2;
            }
            computeEnumSize += cu2.c(16, bytes2);
        }
        if ((this.bitField0 & 1024) == 1024) {
            computeEnumSize += cu2.b(17);
        }
        if ((this.bitField0 & 2048) == 2048) {
            computeEnumSize += cu2.b(18);
        }
        int c = this.unknownFields.c() + computeEnumSize;
        this.memoizedSize = c;
        return c;
    }

    @Override
    public final zw0 z() {
        zw0 table = ContactDataProto.contactDataFieldAccessorTable;
        table.b(ContactData.class, ContactDataBuilder.class);
        return table;
    }

    @Override
    public final void k(cu2 output) {
        c();
        if ((this.bitField0 & 1) == 1) {
            output.t(1, this.callState.number);
        }
        if ((this.bitField0 & 2) == 2) {
            output.q(2, this.isActive);
        }
        if ((this.bitField0 & 4) == 4) {
            output.x(3, this.primary);
        }
        if ((this.bitField0 & 8) == 8) {
            output.x(4, this.secondary);
        }
        if ((this.bitField0 & 16) == 16) {
            output.x(5, this.details);
        }
        for (int i = 0; i < this.entries.size(); i++) {
            output.x(6, (th1) this.entries.get(i));
        }
        for (int i2 = 0; i2 < this.aliases.size(); i2++) {
            output.x(7, (th1) this.aliases.get(i2));
        }
        if ((this.bitField0 & 32) == 32) {
            output.x(8, this.extra);
        }
        if ((this.bitField0 & 64) == 64) {
            output.v(9, this.count);
        }
        if ((this.bitField0 & 128) == 128) {
            output.q(10, this.favorite);
        }
        if ((this.bitField0 & 256) == 256) {
            Object obj = this.notes;
            zn bytes;
            if (obj instanceof String) {
                bytes = zn.h((String) obj);
                this.notes = bytes;
            } else {
                bytes = (zn) obj;
            }
            output.r(11, bytes);
        }
        for (int i3 = 0; i3 < this.numbers.size(); i3++) {
            output.x(12, (th1) this.numbers.get(i3));
        }
        for (int i4 = 0; i4 < this.emails.size(); i4++) {
            output.x(13, (th1) this.emails.get(i4));
        }
        for (int i5 = 0; i5 < this.addresses.size(); i5++) {
            output.x(14, (th1) this.addresses.get(i5));
        }
        for (int i6 = 0; i6 < this.events.size(); i6++) {
            output.x(15, (th1) this.events.get(i6));
        }
        if ((this.bitField0 & 512) == 512) {
            Object obj2 = this.displayName;
            zn bytes2;
            if (obj2 instanceof String) {
                bytes2 = zn.h((String) obj2);
                this.displayName = bytes2;
            } else {
                bytes2 = (zn) obj2;
            }
            output.r(16, bytes2);
        }
        if ((this.bitField0 & 1024) == 1024) {
            output.q(17, this.optionalFlag);
        }
        if ((this.bitField0 & 2048) == 2048) {
            output.q(18, this.hasExtraFlag);
        }
        this.unknownFields.k(output);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
