package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * Element of the profile's repeated field 7 (ContactData aliases); its fields are not read in this
 * build.
 */
public final class AliasInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(28);
    public static final AliasInfo DEFAULT_INSTANCE = new AliasInfo(UnknownFieldSet.getDefaultInstance());

    public AliasInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    @Override
    protected AliasInfo create(UnknownFieldSet unknownFields) {
        return new AliasInfo(unknownFields);
    }

    @Override
    public AliasInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
