package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * A tone setting: the profile's default setting (ContactData field 5), a caller's or a group's
 * setting, and LiteMessage's field 4. Fields: 1 tone id, 2 the tones (ToneInfo), 3 the in-call
 * greeting (IGT) id, 4 the setting's id, 5 its kind ("default", "caller" or "group"), all strings
 * but 2. Their numbers are lost; these are the ones this build and its server stand-in use.
 */
public final class LoadedView extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(26);
    public static final LoadedView DEFAULT_INSTANCE = new LoadedView(UnknownFieldSet.getDefaultInstance());

    public final ToneInfo toneInfo;

    public LoadedView(UnknownFieldSet unknownFields) {
        super(unknownFields);
        java.util.List<ToneInfo> tones = messageFields(2, ToneInfo.PARSER);
        this.toneInfo = tones.isEmpty() ? ToneInfo.DEFAULT_INSTANCE : tones.get(tones.size() - 1);
    }

    public boolean hasToneId() {
        return this.unknownFields.hasField(1);
    }

    public String getToneId() {
        return stringField(1);
    }

    public boolean hasIgtId() {
        return this.unknownFields.hasField(3);
    }

    public String getIgtId() {
        return stringField(3);
    }

    public String getId() {
        return stringField(4);
    }

    /** The kind of setting, which names its settings path: "default", "caller" or "group". */
    public String getOwnerId() {
        return stringField(5);
    }

    public static LoadedViewBuilder newBuilder(LoadedView prototype) {
        LoadedViewBuilder builder = new LoadedViewBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    @Override
    protected LoadedView create(UnknownFieldSet unknownFields) {
        return new LoadedView(unknownFields);
    }

    @Override
    public LoadedView getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
