package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of tones (the schema's ToneList): field 1 repeats a Song, field 2 is the total count
 * of a paged list (int32). It is the body of the catalogue's tone lists and the profile's fields
 * 3, 4 and 8 (ContactData primary, secondary, extra).
 */
public final class ItemInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(25);
    public static final ItemInfo DEFAULT_INSTANCE = new ItemInfo(UnknownFieldSet.getDefaultInstance());

    /** The tones of field 1. */
    public final List<Song> items;
    public final int totalCount;

    public ItemInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
        List<Song> songs = new ArrayList<>();
        for (ByteString item : unknownFields.getField(1).getLengthDelimitedList()) {
            try {
                songs.add((Song) Song.PARSER.parseFrom(item));
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalArgumentException(e);
            }
        }
        this.items = Collections.unmodifiableList(songs);
        List<Long> counts = unknownFields.getField(2).getVarintList();
        this.totalCount = counts.isEmpty() ? 0 : counts.get(counts.size() - 1).intValue();
    }

    public static ItemInfoBuilder newBuilder(ItemInfo prototype) {
        ItemInfoBuilder builder = new ItemInfoBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    public int getCount() {
        return unknownFields.getField(1).getLengthDelimitedList().size();
    }

    public int getItemCount() {
        return this.items.size();
    }

    public ByteString getItem(int index) {
        return unknownFields.getField(1).getLengthDelimitedList().get(index);
    }

    @Override
    protected ItemInfo create(UnknownFieldSet unknownFields) {
        return new ItemInfo(unknownFields);
    }

    @Override
    public ItemInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
