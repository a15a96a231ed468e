package unnamed;

/**
 * Builder of PromotionList; the promotion requests parse their response with it.
 */
public final class PromotionParser extends OpaqueMessageBuilder<PromotionList> {
    public PromotionParser() {
        super(PromotionList.DEFAULT_INSTANCE);
    }
}
