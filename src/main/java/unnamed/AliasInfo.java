package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * A group of callers with one setting, element of the profile's repeated field 7 (ContactData
 * aliases): field 1 the name (string), field 2 the members (repeated Caller), field 3 the setting
 * (LoadedView). Their numbers are lost; these are the ones this build and its server stand-in use.
 */
public final class AliasInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(28);
    public static final AliasInfo DEFAULT_INSTANCE = new AliasInfo(UnknownFieldSet.getDefaultInstance());

    public final java.util.List<Caller> members;
    public final LoadedView setting;

    public AliasInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
        this.members = messageFields(2, Caller.PARSER);
        java.util.List<LoadedView> settings = messageFields(3, LoadedView.PARSER);
        this.setting = settings.isEmpty() ? LoadedView.DEFAULT_INSTANCE : settings.get(settings.size() - 1);
    }

    public String getName() {
        return stringField(1);
    }

    public int getMemberCount() {
        return this.members.size();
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
