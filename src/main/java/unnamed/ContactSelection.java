package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.Collections;

/**
 * The contact whose settings are being edited, and the item picked for it; a user who is not
 * subscribed yet gathers here, in the flow's profile, the tones picked before subscribing and the
 * default tone and greeting asked for.
 */
public final class ContactSelection {

    public static ContactData current;
    public static Object selected;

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

    /**
     * The default tone and greeting asked for become the profile's default setting: a tone as its
     * one tone (TONE), a greeting as its greeting.
     */
    public static void setDefaultRbtId(String rbtId, String igtId) {
        VectorProtoBuilder builder = new VectorProtoBuilder();
        builder.mergeFrom(current != null ? current : UgcRepository.instance);
        LoadedViewBuilder details = LoadedView.newBuilder(builder.details);
        if (rbtId != null) {
            details.setToneInfo(new ToneInfo(UnknownFieldSet.newBuilder()
                    .addField(1, UnknownFieldSet.Field.newBuilder().addVarint(ToneType.TONE.ordinal()).build())
                    .addField(2, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(rbtId)).build()).build()));
        }
        if (igtId != null) {
            details.setIgtId(igtId);
        }
        builder.setDetails(details.build());
        current = builder.buildPartial();
    }

    public static void select(Object item) {
        selected = item;
    }
}
