package backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.ItemInfoBuilder;
import unnamed.PurchaseOfferBuilder;
import unnamed.ResponseParser;
import unnamed.ResultStatus;
import unnamed.Shop;
import unnamed.ShopList;
import unnamed.Song;

/**
 * The stand-in's tone catalogue: two shops of tones, their search, an artist's tones, one tone,
 * its preview (a second of silence, WAV), and the purchase of a tone, which only a subscribed
 * (ACTIVE) account may make.
 */
final class Catalogue {
    static final String[][] SHOPS = {{"1", "Top tones", "shop1"}, {"2", "Classics", "shop2"}};
    /** id, artist, title, shop, price. */
    static final String[][] TONES = {
            {"101", "The Band", "Love Song", "1", "0.99"},
            {"102", "The Band", "Summer Nights", "1", "0.99"},
            {"103", "Solo Artist", "Lovely Day", "1", "1.49"},
            {"201", "Old Masters", "Moonlight", "2", "0.49"}};

    private Catalogue() {
    }

    static void register(Backend backend) {
        backend.route("GET", "/content/rbt/shops", call -> {
            UnknownFieldSet.Field.Builder shops = UnknownFieldSet.Field.newBuilder();
            for (String[] shop : SHOPS) {
                shops.addLengthDelimited(new Shop(UnknownFieldSet.newBuilder().addField(1, text(shop[0]))
                        .addField(2, text(shop[1])).addField(3, text(shop[2])).build()).toByteString());
            }
            return Backend.Reply.proto(200, new ShopList(UnknownFieldSet.newBuilder().addField(1, shops.build()).build()).toByteArray());
        });
        backend.route("GET", "/content/rbt/shop", call -> list(backend, find(3, call.params.get("shopId"), true), 100, 1));
        backend.route("GET", "/content/rbt/artist", call -> list(backend, find(1, call.params.get("artistName"), true), 100, 1));
        backend.route("GET", "/content/rbt/search/title", call -> list(backend, find(2, call.params.get("keyword"), false),
                Integer.parseInt(call.params.get("pageSize")), Integer.parseInt(call.params.get("page"))));
        backend.route("GET", "/content/rbt/search/keyword", call -> {
            List<String[]> found = find(1, call.params.get("keyword"), false);
            for (String[] tone : find(2, call.params.get("keyword"), false)) {
                if (!found.contains(tone)) {
                    found.add(tone);
                }
            }
            return list(backend, found, Integer.parseInt(call.params.get("pageSize")), Integer.parseInt(call.params.get("page")));
        });
        backend.route("GET", "/content/rbt/tone", call -> {
            List<String[]> found = find(0, call.params.get("toneId"), true);
            return found.isEmpty() ? Routes.error(404, "NOT_FOUND") : Backend.Reply.proto(200, tone(backend, found.get(0)).toByteArray());
        });
        backend.route("GET", "/content/rbt/preview", call -> new Backend.Reply(200, "audio/wav", silence()));
        backend.route("GET", "/authenticated/getPurchaseOptions", call -> {
            List<String[]> found = find(0, call.params.get("rbtId"), true);
            if (backend.accounts.bearer(call.authorization) == null || found.isEmpty()) {
                return Routes.error(found.isEmpty() ? 404 : 401, found.isEmpty() ? "NOT_FOUND" : "UNAUTHORIZED");
            }
            PurchaseOfferBuilder offer = new PurchaseOfferBuilder();
            offer.rbtId = found.get(0)[0];
            offer.price = Float.parseFloat(found.get(0)[4]);
            offer.bits = 3;
            return Backend.Reply.proto(200, offer.build().toByteArray());
        });
        backend.route("POST", "/authenticated/purchase", call -> {
            Accounts.Account account = backend.accounts.bearer(call.authorization);
            if (account == null) {
                return Routes.error(401, "UNAUTHORIZED");
            }
            // An unsubscribed user's purchase is refused the way the app expects (400 UNSUBSCRIBED).
            if (!"ACTIVE".equals(account.subscriptionStatus)) {
                return Routes.error(400, "UNSUBSCRIBED");
            }
            ResponseParser answer = new ResponseParser();
            boolean found = !find(0, call.params.get("rbtId"), true).isEmpty();
            if (found) {
                account.library.add(call.params.get("rbtId"));
            }
            answer.status = found ? ResultStatus.SUCCESS : ResultStatus.FAILED;
            answer.bitField0 = 1;
            return Backend.Reply.proto(200, answer.build().toByteArray());
        });
    }

    /** A second of 8 kHz 8-bit mono silence as a WAV file. */
    static byte[] silence() {
        int samples = 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        while (wav.hasRemaining()) {
            wav.put((byte) 0x80);
        }
        return wav.array();
    }

    /** The tones whose column equals the value (exact) or holds it (any case). */
    private static List<String[]> find(int column, String value, boolean exact) {
        List<String[]> found = new ArrayList<>();
        for (String[] tone : TONES) {
            if (value != null && (exact ? tone[column].equals(value)
                    : tone[column].toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)))) {
                found.add(tone);
            }
        }
        return found;
    }

    /** One page of tones (pages count from 1) with the total count. */
    private static Backend.Reply list(Backend backend, List<String[]> tones, int pageSize, int page) {
        List<Song> songs = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(tones.size(), page * pageSize); i++) {
            songs.add(tone(backend, tones.get(i)));
        }
        ItemInfoBuilder list = new ItemInfoBuilder();
        list.addAllItems(songs);
        list.setTotalCount(tones.size());
        return Backend.Reply.proto(200, list.build().toByteArray());
    }

    /** A tone in the catalogue's wire layout: id, artist, title, cover (6), preview URL (7), price (8). */
    static Song tone(Backend backend, String[] tone) {
        return new Song(UnknownFieldSet.newBuilder().addField(1, text(tone[0])).addField(2, text(tone[1]))
                .addField(3, text(tone[2])).addField(6, text("cover" + tone[0]))
                .addField(7, text(backend.baseUrl() + "/content/rbt/preview?toneId=" + tone[0]))
                .addField(8, UnknownFieldSet.Field.newBuilder().addFixed32(Float.floatToIntBits(Float.parseFloat(tone[4]))).build())
                .build());
    }

    private static UnknownFieldSet.Field text(String value) {
        return UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(value)).build();
    }
}
