package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * Element of the profile's repeated field 15 (ContactData events); its fields are not read in this
 * build.
 */
public final class EventInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(31);
    public static final EventInfo DEFAULT_INSTANCE = new EventInfo(UnknownFieldSet.getDefaultInstance());

    public EventInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    @Override
    protected EventInfo create(UnknownFieldSet unknownFields) {
        return new EventInfo(unknownFields);
    }

    @Override
    public EventInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
