package unnamed;

/**
 * Builder of ItemInfo.
 */
public final class ItemInfoBuilder extends OpaqueMessageBuilder<ItemInfo> {
    public ItemInfoBuilder() {
        super(ItemInfo.DEFAULT_INSTANCE);
    }
}
