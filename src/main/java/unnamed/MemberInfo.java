package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import com.google.protobuf.UnknownFieldSet;

/**
 * A caller of the profile (of a caller setting, or a group member): field 1 the number (id), field
 * 2 the name.
 */
public final class MemberInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(40);
    public static final MemberInfo DEFAULT_INSTANCE = new MemberInfo(UnknownFieldSet.getDefaultInstance());

    public MemberInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    public String getId() {
        return stringField(1);
    }

    public String getName() {
        return stringField(2);
    }

    /** The name, or else the number. */
    public String getDisplayName() {
        return TextUtils.isEmpty(getName()) ? getId() : getName();
    }

    /** The caller's photo, from the phone's contact with this number; null shows the caller's letter. */
    public Uri getPhotoUri() {
        return ImageLoader.findPhotoUri(RbtPlusApplication.instance, getId());
    }

    @Override
    protected MemberInfo create(UnknownFieldSet unknownFields) {
        return new MemberInfo(unknownFields);
    }

    @Override
    public MemberInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
