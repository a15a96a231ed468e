/*
 * Turns field 1 of a message into a list of Shop objects, parsing every entry once, when the list
 * is made.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The catalogue's shops: field 1 repeats a Shop.
 */
public final class ShopList extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(35);
    public static final ShopList DEFAULT_INSTANCE = new ShopList(UnknownFieldSet.getDefaultInstance());
    public final List<Shop> items;

    public ShopList(UnknownFieldSet unknownFields) {
        super(unknownFields);
        List<Shop> shops = new ArrayList<>();
        // A default or empty field set gives an empty list and a shop count of 0.
        for (ByteString item : unknownFields.getField(1).getLengthDelimitedList()) {
            try {
                shops.add((Shop) Shop.PARSER.parseFrom(item));
            } catch (InvalidProtocolBufferException e) {
                // A single malformed shop entry makes construction of the whole list fail.
                throw new IllegalArgumentException(e);
            }
        }
        // The list is wrapped as unmodifiable, so pages and grids reading items cannot change it.
        this.items = Collections.unmodifiableList(shops);
    }

    public int getShopCount() {
        return this.items.size();
    }

    @Override
    protected ShopList create(UnknownFieldSet unknownFields) {
        return new ShopList(unknownFields);
    }

    @Override
    public ShopList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
