/*
 * Wraps a parsed protobuf message whose field 1 holds repeated PromotionItem entries and exposes
 * them as an unmodifiable list.
 */
package unnamed;

import com.google.protobuf.UnknownFieldSet;

import java.util.Collections;
import java.util.List;

/**
 * The promotions offered under a promotion id: field 1 repeats a PromotionItem.
 */
public final class PromotionList extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(42);
    public static final PromotionList DEFAULT_INSTANCE = new PromotionList(UnknownFieldSet.getDefaultInstance());
    public final List<PromotionItem> items;

    public PromotionList(UnknownFieldSet unknownFields) {
        super(unknownFields);
        // messageFields reads field 1 against PromotionItem's default instance, and the wrapper
        // keeps items read-only for callers.
        this.items = Collections.unmodifiableList(messageFields(1, PromotionItem.DEFAULT_INSTANCE));
    }

    @Override
    protected PromotionList create(UnknownFieldSet unknownFields) {
        // Builds a new PromotionList from the given field set, which reads its items again.
        return new PromotionList(unknownFields);
    }

    @Override
    public PromotionList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
