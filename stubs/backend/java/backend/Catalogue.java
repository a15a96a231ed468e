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
 * The stand-in's tone catalogue: shops of tones (among them the standard greetings and the
 * background sounds), their search and search suggestions, an artist's tones, one tone, its
 * preview (each tone's short audio file), and the purchase of a tone, which only a subscribed
 * (ACTIVE) account may make, as the default tone when asked.
 */
final class Catalogue {
    /** id, title, image; read from the data file backend/catalogue.txt. */
    static final String[][] SHOPS = records("shop");
    /** id, artist, title, shop, price, preview file; read from the data file backend/catalogue.txt. */
    static final String[][] TONES = records("tone");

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
        // Search suggestions: the catalogue's artists and titles, once each, that start with the
        // query or hold a word that does (any case), as a JSON array of terms.
        backend.route("GET", "/content/search/suggestions", call -> {
            String query = call.params.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            java.util.Set<String> terms = new java.util.LinkedHashSet<>();
            for (String[] tone : TONES) {
                for (String term : new String[] {tone[1], tone[2]}) {
                    String lower = term.toLowerCase(Locale.ROOT);
                    if (!query.isEmpty() && (lower.startsWith(query) || lower.contains(" " + query))) {
                        terms.add(term);
                    }
                }
            }
            return Backend.Reply.json(200, new org.json.JSONArray(terms).toString());
        });
        backend.route("GET", "/content/rbt/tone", call -> {
            List<String[]> found = find(0, call.params.get("toneId"), true);
            return found.isEmpty() ? Routes.error(404, "NOT_FOUND") : Backend.Reply.proto(200, tone(backend, found.get(0)).toByteArray());
        });
        backend.route("GET", "/content/rbt/preview", call -> {
            List<String[]> found = find(0, call.params.get("toneId"), true);
            return found.isEmpty() ? Routes.error(404, "NOT_FOUND") : new Backend.Reply(200, "audio/wav", preview(found.get(0)[5]));
        });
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
                // Bought as the default tone: the user's default setting plays it from now on.
                if ("true".equals(call.params.get("setAsDefault"))) {
                    account.settings.computeIfAbsent("default/default", key -> new Settings.Setting("default", "default")).rbtId = call.params.get("rbtId");
                }
            }
            answer.status = found ? ResultStatus.SUCCESS : ResultStatus.FAILED;
            answer.bitField0 = 1;
            return Backend.Reply.proto(200, answer.build().toByteArray());
        });
    }

    /** The records of one kind in the catalogue data file, without their kind. */
    static String[][] records(String kind) {
        List<String[]> records = new ArrayList<>();
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                Catalogue.class.getResourceAsStream("/backend/catalogue.txt"), java.nio.charset.StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] fields = line.split("\\|");
                if (fields[0].equals(kind)) {
                    records.add(java.util.Arrays.copyOfRange(fields, 1, fields.length));
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return records.toArray(new String[0][]);
    }

    /** A tone's preview: its short audio file from the data folder. */
    static byte[] preview(String file) throws java.io.IOException {
        return data("previews/" + file);
    }

    /** A file of the data folder (stubs/backend/data/backend). */
    static byte[] data(String file) throws java.io.IOException {
        try (java.io.InputStream in = Catalogue.class.getResourceAsStream("/backend/" + file)) {
            return Backend.readAll(in);
        }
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
