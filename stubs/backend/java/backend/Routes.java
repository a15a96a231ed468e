package backend;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import unnamed.ConfigEntry;
import unnamed.ConfigEntryBuilder;
import unnamed.ConfigParser;
import unnamed.SubscriptionStatus;
import unnamed.VectorProtoBuilder;

/** The paths the stand-in answers, each with the app's own message classes. */
final class Routes {

    private Routes() {
    }

    static void register(Backend backend) throws IOException {
        Properties config = new Properties();
        try (InputStream in = Routes.class.getResourceAsStream("/backend/config.properties")) {
            config.load(in);
        }
        Accounts accounts = backend.accounts;

        backend.route("GET", "/config/client/default", call -> {
            ConfigParser response = new ConfigParser();
            for (String key : config.stringPropertyNames()) {
                ConfigEntryBuilder entry = new ConfigEntryBuilder();
                entry.rawValue = key;
                entry.value = config.getProperty(key);
                entry.bitField0 = 3;
                response.entries = append(response.entries, entry.build());
            }
            return Backend.Reply.proto(200, response.build().toByteArray());
        });

        backend.route("POST", "/oauth/sendPin", call -> {
            accounts.sendPin(call.params.get("msisdn"), Integer.parseInt(config.getProperty("pin.num.digits", "4")));
            return Backend.Reply.proto(200, new byte[0]);
        });

        backend.route("GET", "/authenticated/profile", call -> {
            Accounts.Account account = accounts.bearer(call.authorization);
            if (account == null) {
                return Backend.Reply.proto(401, new byte[0]);
            }
            return Backend.Reply.proto(200, profile(account));
        });
    }

    /** The user's profile: subscription state (field 1), field 10, and the number as display name. */
    static byte[] profile(Accounts.Account account) {
        VectorProtoBuilder builder = new VectorProtoBuilder();
        builder.callState = SubscriptionStatus.valueOf(account.subscriptionStatus);
        builder.bitField0 |= 1;
        builder.favorite = false;
        builder.bitField0 |= 8192;
        builder.displayName = account.msisdn;
        builder.bitField0 |= 32768;
        return builder.build().toByteArray();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static java.util.List append(java.util.List list, ConfigEntry entry) {
        java.util.List copy = new java.util.ArrayList(list);
        copy.add(entry);
        return copy;
    }
}
