package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * A caller of a setting or a member of a group: field 1 the number (MSISDN), field 2 the name
 * (strings). Their numbers are lost; these are the ones this build and its server stand-in use.
 */
public final class Caller extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(51);
    public static final Caller DEFAULT_INSTANCE = new Caller(UnknownFieldSet.getDefaultInstance());

    public Caller(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    public String getMsisdn() {
        return stringField(1);
    }

    public String getName() {
        return stringField(2);
    }

    @Override
    protected Caller create(UnknownFieldSet unknownFields) {
        return new Caller(unknownFields);
    }

    @Override
    public Caller getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
