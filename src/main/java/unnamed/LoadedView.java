package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * Message of the profile's field 5 (ContactData details) and of LiteMessage's field 4; its fields
 * are not read in this build.
 */
public final class LoadedView extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(26);
    public static final LoadedView DEFAULT_INSTANCE = new LoadedView(UnknownFieldSet.getDefaultInstance());

    public LoadedView(UnknownFieldSet unknownFields) {
        super(unknownFields);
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
