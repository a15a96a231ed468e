package backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ResultStatus;

/**
 * The stand-in's tone settings and greetings: each user's default, caller and group settings
 * (kept in memory on the account), answered as the partial profile the app merges; the tone
 * library's delete; and the upload of a user's own greeting (UGC), listed in the profile with the
 * address of its recording, which the stand-in serves.
 */
final class Settings {

    /** A held setting: the default one, a caller's (by number) or a group's (by name, its id). */
    static final class Setting {
        final String kind;
        final String id;
        String rbtId;
        String igtId;
        String callerName;
        final Map<String, String> members = new LinkedHashMap<>();

        Setting(String kind, String id) {
            this.kind = kind;
            this.id = id;
        }
    }

    /** An uploaded greeting: its id, name and recording. */
    static final class Upload {
        final String id = "ugc-" + UUID.randomUUID();
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private Settings() {
    }

    static void register(Backend backend, Properties config) {
        Accounts accounts = backend.accounts;
        Map<String, Upload> uploads = new ConcurrentHashMap<>();
        for (String kind : new String[] {"default", "caller", "group"}) {
            backend.route("POST", "/authenticated/settings/" + kind, call -> {
                Accounts.Account account = accounts.bearer(call.authorization);
                if (account == null) {
                    return Routes.error(401, "UNAUTHORIZED");
                }
                Map<String, String> p = call.params;
                String id = "default".equals(kind) ? "default" : p.containsKey("id") ? p.get("id")
                        : "caller".equals(kind) ? p.get("callerMsisdn") : p.get("groupName");
                Setting setting;
                synchronized (account) {
                    setting = account.settings.computeIfAbsent(kind + "/" + id, key -> new Setting(kind, id));
                    setting.rbtId = p.get("rbtId");
                    setting.igtId = "NONE".equals(p.get("igtId")) ? null : p.get("igtId");
                    if (p.containsKey("callerName")) {
                        setting.callerName = p.get("callerName");
                    }
                }
                return partial(account, profileField(account, setting, config));
            });
            backend.route("POST", "/authenticated/settings/" + kind + "/delete", call -> {
                Accounts.Account account = accounts.bearer(call.authorization);
                if (account == null) {
                    return Routes.error(401, "UNAUTHORIZED");
                }
                account.settings.remove(kind + "/" + call.params.get("id"));
                return partial(account, UnknownFieldSet.getDefaultInstance());
            });
        }
        backend.route("POST", "/authenticated/settings/group/addMember", call -> member(backend, call, config, true));
        backend.route("POST", "/authenticated/settings/group/deleteMember", call -> member(backend, call, config, false));
        backend.route("POST", "/authenticated/settings/rbt/delete", call -> {
            Accounts.Account account = accounts.bearer(call.authorization);
            if (account == null) {
                return Routes.error(401, "UNAUTHORIZED");
            }
            return Backend.Reply.proto(200, Routes.result(account.library.remove(call.params.get("rbtId"))
                    ? ResultStatus.SUCCESS : ResultStatus.FAILED));
        });
        backend.route("POST", "/authenticated/ugc/upload", call -> {
            Accounts.Account account = accounts.bearer(call.authorization);
            if (account == null) {
                return Routes.error(401, "UNAUTHORIZED");
            }
            byte[] file = call.parts.get("file");
            if (file == null) {
                return Backend.Reply.proto(200, Routes.result(ResultStatus.FAILED));
            }
            // A shout-out comes without a name.
            Upload upload = new Upload(call.params.getOrDefault("greetingName", ""), file);
            account.uploads.add(upload);
            uploads.put(upload.id, upload);
            return Backend.Reply.proto(200, Routes.result(ResultStatus.SUCCESS));
        });
        // An uploaded greeting's recording, at the audio URL that the profile gives it.
        backend.route("GET", "/ugc/stream", call -> {
            Upload upload = uploads.get(String.valueOf(call.params.get("ugcId")));
            return upload == null ? Routes.error(404, "NOT_FOUND") : new Backend.Reply(200, "audio/aac", upload.bytes);
        });
    }

    /** A group member added (overWrite or not, a number once; a new group made) or removed; the answer is the group. */
    private static Backend.Reply member(Backend backend, Backend.Call call, Properties config, boolean add) throws Exception {
        Accounts.Account account = backend.accounts.bearer(call.authorization);
        if (account == null) {
            return Routes.error(401, "UNAUTHORIZED");
        }
        String name = call.params.get("groupName");
        Setting group;
        synchronized (account) {
            // Adding a member to a group that doesn't exist yet creates the group.
            group = add && name != null ? account.settings.computeIfAbsent("group/" + name, key -> new Setting("group", name))
                    : account.settings.get("group/" + name);
            if (group == null) {
                return Routes.error(404, "NOT_FOUND");
            }
            if (add) {
                group.members.put(call.params.get("callerMsisdn"), call.params.get("callerName"));
            } else {
                group.members.remove(call.params.get("callerMsisdn"));
            }
        }
        return partial(account, profileField(account, group, config));
    }

    /** The profile's fields for the user's settings and greetings: library (3), UGC (4), default (5), callers (6), groups (7), standard greetings (8). */
    static UnknownFieldSet profileFields(Backend backend, Accounts.Account account, Properties config) {
        UnknownFieldSet.Builder fields = UnknownFieldSet.newBuilder();
        UnknownFieldSet.Field.Builder library = UnknownFieldSet.Field.newBuilder();
        for (String[] tone : Catalogue.TONES) {
            if (account.library.contains(tone[0])) {
                library.addLengthDelimited(Catalogue.tone(backend, tone).toByteString());
            }
        }
        UnknownFieldSet.Field.Builder ugc = UnknownFieldSet.Field.newBuilder();
        for (Upload upload : account.uploads) {
            ugc.addLengthDelimited(UnknownFieldSet.newBuilder().addField(1, text(upload.id))
                    .addField(3, text(upload.name)).addField(7, text(backend.baseUrl() + "/ugc/stream?ugcId=" + upload.id)).build().toByteString());
        }
        if (!account.library.isEmpty()) {
            fields.addField(3, message(UnknownFieldSet.newBuilder().addField(1, library.build()).build()));
        }
        if (!account.uploads.isEmpty()) {
            fields.addField(4, message(UnknownFieldSet.newBuilder().addField(1, ugc.build()).build()));
        }
        // The standard greetings (the shop that default.igt.shopId names), which a setting may name.
        UnknownFieldSet.Field.Builder standard = UnknownFieldSet.Field.newBuilder();
        for (String[] tone : Catalogue.TONES) {
            if (tone[3].equals(config.getProperty("default.igt.shopId"))) {
                standard.addLengthDelimited(Catalogue.tone(backend, tone).toByteString());
            }
        }
        fields.addField(8, message(UnknownFieldSet.newBuilder().addField(1, standard.build()).build()));
        for (Setting setting : account.settings.values()) {
            fields.mergeFrom(profileField(account, setting, config));
        }
        return fields.build();
    }

    /** One setting as the profile carries it: field 5 (default), 6 (CallerInfo) or 7 (AliasInfo). */
    private static UnknownFieldSet profileField(Accounts.Account account, Setting setting, Properties config) {
        UnknownFieldSet.Builder view = UnknownFieldSet.newBuilder();
        String rbtId = setting.rbtId == null ? "" : setting.rbtId;
        List<String> tones = new ArrayList<>();
        int type;
        if (rbtId.isEmpty() || rbtId.equals(config.getProperty("default.vcode"))) {
            type = 0;
        } else if ("SHUFFLE".equals(rbtId)) {
            type = 2;
            tones.addAll(account.library);
        } else if (rbtId.contains(";")) {
            type = 3;
            tones.addAll(Arrays.asList(rbtId.split(";")));
        } else {
            type = 1;
            tones.add(rbtId);
        }
        UnknownFieldSet.Field.Builder ids = UnknownFieldSet.Field.newBuilder();
        for (String tone : tones) {
            ids.addLengthDelimited(ByteString.copyFromUtf8(tone));
        }
        if (!rbtId.isEmpty()) {
            view.addField(1, text(rbtId));
        }
        view.addField(2, message(UnknownFieldSet.newBuilder()
                .addField(1, UnknownFieldSet.Field.newBuilder().addVarint(type).build()).addField(2, ids.build()).build()));
        if (setting.igtId != null) {
            view.addField(3, text(setting.igtId));
        }
        view.addField(4, text(setting.id)).addField(5, text(setting.kind));
        if ("default".equals(setting.kind)) {
            return UnknownFieldSet.newBuilder().addField(5, message(view.build())).build();
        }
        if ("caller".equals(setting.kind)) {
            return UnknownFieldSet.newBuilder().addField(6, message(UnknownFieldSet.newBuilder()
                    .addField(1, message(member(setting.id, setting.callerName))).addField(2, message(view.build())).build())).build();
        }
        UnknownFieldSet.Field.Builder members = UnknownFieldSet.Field.newBuilder();
        for (Map.Entry<String, String> member : setting.members.entrySet()) {
            members.addLengthDelimited(member(member.getKey(), member.getValue()).toByteString());
        }
        return UnknownFieldSet.newBuilder().addField(7, message(UnknownFieldSet.newBuilder().addField(1, text(setting.id))
                .addField(2, members.build()).addField(3, message(view.build())).build())).build();
    }

    private static UnknownFieldSet member(String msisdn, String name) {
        UnknownFieldSet.Builder member = UnknownFieldSet.newBuilder().addField(1, text(msisdn));
        return (name == null ? member : member.addField(2, text(name))).build();
    }

    /** A partial profile: the required fields (1 and 10) and the given ones. */
    private static Backend.Reply partial(Accounts.Account account, UnknownFieldSet fields) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(Routes.profileHead(account));
        fields.writeTo(out);
        return Backend.Reply.proto(200, out.toByteArray());
    }

    private static UnknownFieldSet.Field message(UnknownFieldSet value) {
        return UnknownFieldSet.Field.newBuilder().addLengthDelimited(value.toByteString()).build();
    }

    private static UnknownFieldSet.Field text(String value) {
        return UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(value)).build();
    }
}
