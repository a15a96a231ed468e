package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * A setting (the profile's field 5, ContactData details, the default setting; a caller's or a
 * group's setting; LiteMessage's field 4): field 1 the tone id, field 2 its tones (ToneInfo), field
 * 3 the greeting (IGT) tone's id, field 4 the setting's id.
 */
public final class LoadedView extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(26);
    public static final LoadedView DEFAULT_INSTANCE = new LoadedView(UnknownFieldSet.getDefaultInstance());

    public final ToneInfo toneInfo;

    public LoadedView(UnknownFieldSet unknownFields) {
        super(unknownFields);
        this.toneInfo = messageField(2, ToneInfo.DEFAULT_INSTANCE);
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

    /**
     * The setting's own id (field 4), by which a settings request names it.
     */
    public String getId() {
        return stringField(4);
    }

    /**
     * The kind of setting (field 5, "default", "caller" or "group"), which names its settings path.
     */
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
