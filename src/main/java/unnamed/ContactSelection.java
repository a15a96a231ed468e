package unnamed;

import java.util.Collections;

/**
 * The contact whose settings are being edited, and the item picked for it; a user who is not
 * subscribed yet gathers here the tones picked before subscribing and the default tone asked for.
 */
public final class ContactSelection {

    public static ContactData current;
    public static Object selected;
    public static String defaultRbtId;
    public static String defaultIgtId;

    /** Adds a tone to the library (primary list) of the contact, made from the flow's profile when none is held. */
    public static void addTone(Song tone) {
        VectorProtoBuilder builder = new VectorProtoBuilder();
        builder.mergeFrom(current != null ? current : UgcRepository.instance);
        ItemInfoBuilder tones = ItemInfo.newBuilder(builder.primary);
        tones.addAllItems(Collections.singletonList(tone));
        builder.primary = tones.buildPartial();
        builder.bitField0 |= 4;
        current = builder.buildPartial();
    }

    /** The default tone and greeting asked for; a greeting becomes the greeting of the profile's default setting. */
    public static void setDefaultRbtId(String rbtId, String igtId) {
        defaultRbtId = rbtId;
        defaultIgtId = igtId;
        if (igtId != null) {
            VectorProtoBuilder builder = new VectorProtoBuilder();
            builder.mergeFrom(current != null ? current : UgcRepository.instance);
            builder.setDetails(LoadedView.newBuilder(builder.details).setIgtId(igtId).build());
            current = builder.buildPartial();
        }
    }

    public static void select(Object item) {
        selected = item;
    }
}
