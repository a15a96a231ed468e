package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * A caller's setting, element of the profile's repeated field 6 (ContactData entries): field 1 the
 * caller (Caller), field 2 the setting (LoadedView). Their numbers are lost; these are the ones
 * this build and its server stand-in use.
 */
public final class CallerInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(27);
    public static final CallerInfo DEFAULT_INSTANCE = new CallerInfo(UnknownFieldSet.getDefaultInstance());

    public final Caller caller;
    public final LoadedView setting;

    public CallerInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
        java.util.List<Caller> callers = messageFields(1, Caller.PARSER);
        this.caller = callers.isEmpty() ? Caller.DEFAULT_INSTANCE : callers.get(callers.size() - 1);
        java.util.List<LoadedView> settings = messageFields(2, LoadedView.PARSER);
        this.setting = settings.isEmpty() ? LoadedView.DEFAULT_INSTANCE : settings.get(settings.size() - 1);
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
