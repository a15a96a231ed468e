package backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

/**
 * The stand-in's promotions: the list offered under the id "home", a restricted promotion (never
 * offered) before a summer offer that leads to the first shop.
 */
final class Promotions {
    private Promotions() {
    }

    static void register(Backend backend) {
        backend.route("GET", "/content/promotion/home", call -> {
            UnknownFieldSet.Field items = UnknownFieldSet.Field.newBuilder()
                    .addLengthDelimited(item("Members only", "rbtplus://shop/id/2", 1))
                    .addLengthDelimited(item("Summer offer", "rbtplus://shop/id/1", 0)).build();
            return Backend.Reply.proto(200, UnknownFieldSet.newBuilder().addField(1, items).build().toByteArray());
        });
    }

    /** A PromotionItem: title (1), link (2), artwork (3), type 0 (5), restriction (6), flags 1 (7: a tile shows its title). */
    private static ByteString item(String title, String link, int restriction) {
        return UnknownFieldSet.newBuilder().addField(1, text(title)).addField(2, text(link)).addField(3, text("promo"))
                .addField(5, UnknownFieldSet.Field.newBuilder().addVarint(0).build())
                .addField(6, UnknownFieldSet.Field.newBuilder().addVarint(restriction).build())
                .addField(7, UnknownFieldSet.Field.newBuilder().addVarint(1).build()).build().toByteString();
    }

    private static UnknownFieldSet.Field text(String value) {
        return UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(value)).build();
    }
}
