package unnamed;

/**
 * Builder of ShopList; the shop-list requests parse their response with it.
 */
public final class ShopResponseParser extends OpaqueMessageBuilder<ShopList> {
    public ShopResponseParser() {
        super(ShopList.DEFAULT_INSTANCE);
    }
}
