package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * A caller setting (element of the profile's repeated field 6, ContactData entries): field 1 the
 * caller (MemberInfo), field 2 the setting (LoadedView).
 */
public final class CallerInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(27);
    public static final CallerInfo DEFAULT_INSTANCE = new CallerInfo(UnknownFieldSet.getDefaultInstance());

    public final MemberInfo member;
    public final LoadedView loadedView;

    public CallerInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
        this.member = messageField(1, MemberInfo.DEFAULT_INSTANCE);
        this.loadedView = messageField(2, LoadedView.DEFAULT_INSTANCE);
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
