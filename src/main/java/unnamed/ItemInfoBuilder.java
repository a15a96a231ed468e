/*
 * Writes ItemInfo's fields straight into its unknown-field set: field 1 holds the encoded tones
 * and field 2 the total count.
 */
package unnamed;

import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * Builder of ItemInfo.
 */
public final class ItemInfoBuilder extends OpaqueMessageBuilder<ItemInfo> {
    public ItemInfoBuilder() {
        super(ItemInfo.DEFAULT_INSTANCE);
    }

    /**
     * addField replaces any earlier field 2, so only the last total set is kept.
     */
    public ItemInfoBuilder setTotalCount(int totalCount) {
        UnknownFieldSet fields = UnknownFieldSet.newBuilder(getUnknownFields())
                .addField(2, UnknownFieldSet.Field.newBuilder().addVarint(totalCount).build()).build();
        setUnknownFields(fields);
        return this;
    }

    /**
     * mergeField appends to the tones already in field 1; call clearItems first to replace them.
     */
    public ItemInfoBuilder addAllItems(List<Song> items) {
        UnknownFieldSet.Field.Builder field = UnknownFieldSet.Field.newBuilder();
        for (Song item : items) {
            field.addLengthDelimited(item.toByteString());
        }
        setUnknownFields(UnknownFieldSet.newBuilder(getUnknownFields()).mergeField(1, field.build()).build());
        return this;
    }

    public ItemInfoBuilder clearItems() {
        setUnknownFields(UnknownFieldSet.newBuilder(getUnknownFields()).clearField(1).build());
        return this;
    }
}
