package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * Element of the profile's repeated field 14 (ContactData addresses); the app reads none of its
 * fields.
 */
public final class AddressInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(30);
    public static final AddressInfo DEFAULT_INSTANCE = new AddressInfo(UnknownFieldSet.getDefaultInstance());

    public AddressInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    @Override
    protected AddressInfo create(UnknownFieldSet unknownFields) {
        return new AddressInfo(unknownFields);
    }

    @Override
    public AddressInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
