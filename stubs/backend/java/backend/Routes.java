package backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

import unnamed.ConfigEntry;
import unnamed.ConfigEntryBuilder;
import unnamed.ConfigParser;
import unnamed.ErrorResponse;
import unnamed.ResponseParser;
import unnamed.ResultStatus;
import unnamed.SubscriptionStatus;
import unnamed.VectorProtoBuilder;

/** The paths the stand-in answers, each with the app's own message classes. */
final class Routes {

    private Routes() {
    }

    static void register(Backend backend) throws IOException {
        Properties config = backend.config;
        try (InputStream in = Routes.class.getResourceAsStream("/backend/config.properties")) {
            config.load(in);
        }
        Accounts accounts = backend.accounts;

        backend.route("GET", "/config/client/default", call -> {
            ConfigParser response = new ConfigParser();
            for (String key : config.stringPropertyNames()) {
                ConfigEntryBuilder entry = new ConfigEntryBuilder();
                entry.rawValue = key;
                // "{base}" in a value stands for the stand-in's own base URL (its port is free).
                entry.value = config.getProperty(key).replace("{base}", backend.baseUrl());
                entry.bitField0 = 3;
                response.entries = append(response.entries, entry.build());
            }
            return Backend.Reply.proto(200, response.build().toByteArray());
        });

        backend.route("POST", "/oauth/sendPin", call -> {
            accounts.sendPin(call.params.get("msisdn"), Integer.parseInt(config.getProperty("pin.num.digits", "4")));
            return Backend.Reply.proto(200, result(ResultStatus.SUCCESS));
        });

        // The token endpoint as FlagsRequest documents it; any client Basic header is taken.
        backend.route("POST", "/oauth/token", call -> {
            String grant = call.params.get("grant_type");
            try {
                if ("pin".equals(grant)) {
                    String[] tokens = accounts.signIn(call.params.get("msisdn"), call.params.get("pin"));
                    return Backend.Reply.json(200, new JSONObject().put("access_token", tokens[0])
                            .put("refresh_token", tokens[1]).put("expires_in", 3600).put("token_type", "bearer").toString());
                }
                if ("refresh_token".equals(grant)) {
                    String token = accounts.refresh(call.params.get("refresh_token"));
                    return Backend.Reply.json(200, new JSONObject().put("access_token", token)
                            .put("expires_in", 3600).put("token_type", "bearer").toString());
                }
                return Backend.Reply.json(400, new JSONObject().put("error", "unsupported_grant_type").toString());
            } catch (Accounts.Refusal refusal) {
                return Backend.Reply.json(400, new JSONObject().put("error", "invalid_grant")
                        .put("error_description", refusal.getMessage()).toString());
            }
        });

        // Subscribing and reactivating are billing: the stand-in answers as unpaid (FAILED, the
        // user stays as he is) unless a test's own call has marked the account paid.
        backend.route("POST", "/authenticated/subscription/subscribe", call -> {
            Accounts.Account account = accounts.bearer(call.authorization);
            if (account == null) {
                return error(401, "UNAUTHORIZED");
            }
            if (!account.paid) {
                return Backend.Reply.proto(200, result(ResultStatus.FAILED));
            }
            account.subscriptionStatus = "AWAITING_ACTIVATION";
            account.activatesAt = android.os.SystemClock.uptimeMillis() + Accounts.ACTIVATION_MINUTES * 60_000;
            // A subscription with a tone (rbtId, not credit-only) gives the user that tone: it joins his library.
            if (call.params.get("rbtId") != null) {
                account.library.add(call.params.get("rbtId"));
            }
            return Backend.Reply.proto(200, result(ResultStatus.SUCCESS));
        });

        // A paid account whose subscription the app offers to reactivate (suspended, expired or
        // awaiting deactivation) is active again.
        backend.route("POST", "/authenticated/subscription/reactivate", call -> {
            Accounts.Account account = accounts.bearer(call.authorization);
            if (account == null) {
                return error(401, "UNAUTHORIZED");
            }
            boolean possible = account.paid && java.util.Set.of("SUSPENDED", "EXPIRED", "AWAITING_DEACTIVATION").contains(account.subscriptionStatus);
            if (possible) {
                account.subscriptionStatus = "ACTIVE";
            }
            return Backend.Reply.proto(200, result(possible ? ResultStatus.SUCCESS : ResultStatus.FAILED));
        });

        // The install log: each posted event is recorded (installLog), signed in or not.
        Backend.Handler logEvent = call -> {
            backend.installLog.add(call.params);
            return Backend.Reply.proto(200, result(ResultStatus.SUCCESS));
        };
        backend.route("POST", "/oauth/appInstall/logEvent", logEvent);
        backend.route("POST", "/authenticated/appInstall/logEvent", call -> accounts.bearer(call.authorization) == null
                ? error(401, "UNAUTHORIZED") : logEvent.handle(call));

        backend.route("POST", "/authenticated/settings/reset", call -> {
            Accounts.Account account = accounts.bearer(call.authorization);
            if (account == null) {
                return error(401, "UNAUTHORIZED");
            }
            // A reset drops the user's default, caller and group settings (his tones and greetings stay).
            account.settings.clear();
            return Backend.Reply.proto(200, result(ResultStatus.SUCCESS));
        });

        backend.route("GET", "/authenticated/profile", call -> {
            Accounts.Account account = accounts.bearer(call.authorization);
            if (account == null) {
                return error(401, "UNAUTHORIZED");
            }
            // The operator activates a subscription some minutes after it was requested, on the
            // phone's clock (the app's System.currentTimeMillis follows it; the start command's
            // wait moves it).
            if ("AWAITING_ACTIVATION".equals(account.subscriptionStatus) && android.os.SystemClock.uptimeMillis() >= account.activatesAt) {
                account.subscriptionStatus = "ACTIVE";
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(profileHead(account));
            Settings.profileFields(backend, account, config).writeTo(out);
            return Backend.Reply.proto(200, out.toByteArray());
        });

        // The intro video that intro.video.url names (a short MP4 from the data folder).
        backend.route("GET", "/media/intro.mp4", call -> new Backend.Reply(200, "video/mp4", Catalogue.data("media/intro.mp4")));

        // The karaoke contest (karaoke.contest.base.url): an entry with the configured key, the
        // singer's name and the take is kept (Backend.contestEntries).
        backend.route("POST", "/karaoke/contest/entries", call -> {
            if (!config.getProperty("karaoke.contest.api.key").equals(call.apiKey)) {
                return error(401, "UNAUTHORIZED");
            }
            if (call.params.get("userName") == null || call.parts.get("ugc") == null) {
                return error(400, "BAD_REQUEST");
            }
            backend.contestEntries.add(call.params.get("userName"));
            return new Backend.Reply(201, "text/plain", new byte[0]);
        });

        Catalogue.register(backend);
        Promotions.register(backend);
        Settings.register(backend, config);
        Pages.register(backend);
    }

    /** An action's answer (ResultEvent) with the given status. */
    static byte[] result(ResultStatus status) {
        ResponseParser answer = new ResponseParser();
        answer.status = status;
        answer.bitField0 = 1;
        return answer.build().toByteArray();
    }

    /** An error answer: the app decodes bodies of statuses of 400 and up as ErrorResponse. */
    static Backend.Reply error(int status, String text) {
        return Backend.Reply.proto(status, new ErrorResponse(UnknownFieldSet.newBuilder()
                .addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(text)).build())
                .build()).toByteArray());
    }

    /**
     * The head of the user's profile: subscription state (field 1), field 10, and the number as
     * display name; the full profile adds the user's tones and settings (Settings.profileFields).
     */
    static byte[] profileHead(Accounts.Account account) {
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
