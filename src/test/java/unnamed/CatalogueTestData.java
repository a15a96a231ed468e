package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.Arrays;

/** Tones and lists in the catalogue's wire layout */
public final class CatalogueTestData {

    private CatalogueTestData() {
    }

    /** A tone: id (1), artist (2), title (3), and an expire date (10) when not 0. */
    public static Song tone(String id, String artist, String title, long expiry) {
        UnknownFieldSet.Builder fields = UnknownFieldSet.newBuilder()
                .addField(1, text(id)).addField(2, text(artist)).addField(3, text(title));
        if (expiry != 0) {
            fields.addField(10, UnknownFieldSet.Field.newBuilder().addVarint(expiry).build());
        }
        return new Song(fields.build());
    }

    /** The tone with the audio URL (7) that it plays. */
    public static Song playing(Song tone, String url) {
        return new Song(tone.getUnknownFields().toBuilder().addField(7, text(url)).build());
    }

    public static ItemInfo list(Song... tones) {
        ItemInfoBuilder builder = new ItemInfoBuilder();
        builder.addAllItems(Arrays.asList(tones));
        builder.setTotalCount(tones.length);
        return builder.build();
    }

    /** Holds the profile of a signed-in user who has not subscribed (status NEW). */
    public static void signInUnsubscribed() {
        VectorProtoBuilder profile = new VectorProtoBuilder();
        profile.callState = SubscriptionStatus.NEW;
        profile.bitField0 |= 1;
        profile.favorite = false;
        profile.bitField0 |= 8192;
        ApiClient.instance.setUser(profile.build());
    }

    /** The profile of a subscribed (ACTIVE) user whose library holds the tones given. */
    public static VectorProtoBuilder activeProfile(Song... library) {
        VectorProtoBuilder profile = new VectorProtoBuilder();
        profile.callState = SubscriptionStatus.ACTIVE;
        profile.bitField0 |= 1;
        profile.favorite = false;
        profile.bitField0 |= 8192;
        profile.primary = list(library);
        profile.bitField0 |= 4;
        return profile;
    }

    private static UnknownFieldSet.Field text(String value) {
        return UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(value)).build();
    }
}
