package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * Element of the profile's repeated field 13 (ContactData emails); its fields are not read in this
 * build.
 */
public final class EmailInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(29);
    public static final EmailInfo DEFAULT_INSTANCE = new EmailInfo(UnknownFieldSet.getDefaultInstance());

    public EmailInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    @Override
    protected EmailInfo create(UnknownFieldSet unknownFields) {
        return new EmailInfo(unknownFields);
    }

    @Override
    public EmailInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
