package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * Element of the profile's repeated field 6 (ContactData entries); its fields are not read in this
 * build.
 */
public final class CallerInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(27);
    public static final CallerInfo DEFAULT_INSTANCE = new CallerInfo(UnknownFieldSet.getDefaultInstance());

    public CallerInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    @Override
    protected CallerInfo create(UnknownFieldSet unknownFields) {
        return new CallerInfo(unknownFields);
    }

    @Override
    public CallerInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
