package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A tone of the catalogue (the schema's Track; also the user's library tones and greeting tones).
 * Fields: 1 id, 2 artist, 3 title, 4 genre code,
 * 5 genre name, 6 cover id, 7 preview (prelisten) URL, 8 price (float), 9 online (bool),
 * 10 expire date (int64, ms UTC), 11 UGC token (share id), 12 numeric and 13 textual short code,
 * 14 the preview's local file (its alternative audio), 15 hidden, 16 temporary (bools), 17 schedule
 * time (int64), 18 tabs (repeated string) and 19 phone. All fields are
 * kept as read, so a tone is written back unchanged; flags has bit n-1 set for each field n present.
 */
public final class Song extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(33);
    public static final Song DEFAULT_INSTANCE = new Song(UnknownFieldSet.getDefaultInstance());
    public final int flags;
    /** The preview's local file (field 14) as read, a String once decoded. */
    public Object localPath;
    public final float price;
    public final boolean online;
    public final long expiry;
    public final boolean hidden;
    public final boolean temporary;
    public final long scheduleTime;

    public Song(UnknownFieldSet unknownFields) {
        super(unknownFields);
        int bits = 0;
        for (int number = 1; number <= 19; number++) {
            if (unknownFields.hasField(number)) {
                bits |= 1 << (number - 1);
            }
        }
        this.flags = bits;
        List<ByteString> local = unknownFields.getField(14).getLengthDelimitedList();
        this.localPath = local.isEmpty() ? "" : local.get(local.size() - 1);
        List<Integer> prices = unknownFields.getField(8).getFixed32List();
        this.price = prices.isEmpty() ? 0f : Float.intBitsToFloat(prices.get(prices.size() - 1));
        this.online = varint(9) != 0;
        this.expiry = varint(10);
        this.hidden = varint(15) != 0;
        this.temporary = varint(16) != 0;
        this.scheduleTime = varint(17);
    }

    private long varint(int number) {
        List<Long> values = this.unknownFields.getField(number).getVarintList();
        return values.isEmpty() ? 0 : values.get(values.size() - 1);
    }

    private String string(int number) {
        List<ByteString> values = this.unknownFields.getField(number).getLengthDelimitedList();
        return values.isEmpty() ? "" : values.get(values.size() - 1).toStringUtf8();
    }

    public String getId() {
        return string(1);
    }

    public String getArtist() {
        return string(2);
    }

    public String getTitle() {
        return string(3);
    }

    public String getCoverId() {
        return string(6);
    }

    public String getStreamUrl() {
        return string(7);
    }

    public boolean hasPrice() {
        return (this.flags & 0x80) != 0;
    }

    public boolean hasExpiry() {
        return (this.flags & 0x200) != 0;
    }

    public String getShareId() {
        return string(11);
    }

    public boolean isScheduled() {
        return (this.flags & 0x10000) != 0;
    }

    public List<String> getTabs() {
        List<String> tabs = new ArrayList<>();
        for (ByteString tab : this.unknownFields.getField(18).getLengthDelimitedList()) {
            tabs.add(tab.toStringUtf8());
        }
        return tabs;
    }

    public String getPhone() {
        return string(19);
    }

    @Override
    protected Song create(UnknownFieldSet unknownFields) {
        return new Song(unknownFields);
    }

    @Override
    public Song getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
