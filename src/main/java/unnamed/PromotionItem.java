package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * A promotion (an item of PromotionList): field 1 its title, 2 its link (an app or web link), 3
 * its artwork's image path, 4 the artist (strings), 5 its type (0 and 1 lead to a shop), 6 its
 * restriction (a positive one is never offered), 7 its flags (bit 0: the header label is shown).
 */
public final class PromotionItem extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(41);
    public static final PromotionItem DEFAULT_INSTANCE = new PromotionItem(UnknownFieldSet.getDefaultInstance());

    /** The artist (field 4) as read, a String once decoded. */
    public Object artist;
    public final int type;
    public final int restriction;
    public final int flags;

    public PromotionItem(UnknownFieldSet unknownFields) {
        super(unknownFields);
        List<ByteString> artists = unknownFields.getField(4).getLengthDelimitedList();
        this.artist = artists.isEmpty() ? "" : artists.get(artists.size() - 1);
        this.type = varint(5);
        this.restriction = varint(6);
        this.flags = varint(7);
    }

    private int varint(int number) {
        List<Long> values = this.unknownFields.getField(number).getVarintList();
        return values.isEmpty() ? 0 : values.get(values.size() - 1).intValue();
    }

    public String getTitle() {
        return stringField(1);
    }

    public String getLink() {
        return stringField(2);
    }

    public String getArtworkPath() {
        return stringField(3);
    }

    @Override
    protected PromotionItem create(UnknownFieldSet unknownFields) {
        return new PromotionItem(unknownFields);
    }

    @Override
    public PromotionItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
