package unnamed;

import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * A group of callers (element of the profile's repeated field 7, ContactData aliases): field 1 its
 * name, field 2 its members (MemberInfo), field 3 its setting (LoadedView).
 */
public final class AliasInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(28);
    public static final AliasInfo DEFAULT_INSTANCE = new AliasInfo(UnknownFieldSet.getDefaultInstance());

    public final List<MemberInfo> members;
    public final LoadedView loadedView;

    public AliasInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
        this.members = messageFields(2, MemberInfo.DEFAULT_INSTANCE);
        this.loadedView = messageField(3, LoadedView.DEFAULT_INSTANCE);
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
