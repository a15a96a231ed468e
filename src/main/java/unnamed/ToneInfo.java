package unnamed;

import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tones of a setting (LoadedView field 2): field 1 the type (ToneType, an enum), field 2 the
 * tone ids (repeated string). Their numbers are lost; these are the ones this build and its server
 * stand-in use.
 */
public final class ToneInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(50);
    public static final ToneInfo DEFAULT_INSTANCE = new ToneInfo(UnknownFieldSet.getDefaultInstance());
    public final ToneType type;
    public final List<String> toneIds;

    public ToneInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
        ToneType known = ToneType.forNumber((int) varintField(1));
        this.type = known == null ? ToneType.STANDARD : known;
        List<String> ids = new ArrayList<>();
        for (com.google.protobuf.ByteString id : unknownFields.getField(2).getLengthDelimitedList()) {
            ids.add(id.toStringUtf8());
        }
        this.toneIds = Collections.unmodifiableList(ids);
    }

    @Override
    protected ToneInfo create(UnknownFieldSet unknownFields) {
        return new ToneInfo(unknownFields);
    }

    @Override
    public ToneInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
