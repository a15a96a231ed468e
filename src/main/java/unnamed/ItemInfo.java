package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

/**
 * Message of the profile's fields 3, 4 and 8 (ContactData primary, secondary, extra): a list whose
 * items (field 1) are read as they stand; its other fields are not read in this build.
 */
public final class ItemInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(25);
    public static final ItemInfo DEFAULT_INSTANCE = new ItemInfo(UnknownFieldSet.getDefaultInstance());

    public ItemInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    public static ItemInfoBuilder newBuilder(ItemInfo prototype) {
        ItemInfoBuilder builder = new ItemInfoBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    public int getCount() {
        return unknownFields.getField(1).getLengthDelimitedList().size();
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
