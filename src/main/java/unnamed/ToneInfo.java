/*
 * Reads a setting's tones from raw protobuf fields: field 1 as a varint mapped to ToneType, field
 * 2 as repeated UTF-8 tone ids.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The tones of a setting (LoadedView field 2): field 1 its type (ToneType), field 2 the tone ids
 * (repeated string).
 */
public final class ToneInfo extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(39);
    public static final ToneInfo DEFAULT_INSTANCE = new ToneInfo(UnknownFieldSet.getDefaultInstance());
    public final ToneType type;
    public final List<String> toneIds;

    public ToneInfo(UnknownFieldSet unknownFields) {
        super(unknownFields);
        List<Long> types = unknownFields.getField(1).getVarintList();
        // The last varint wins, so values 1 then 3 give PLAYLIST; no value gives STANDARD, and a
        // number past the enum gives null.
        this.type = types.isEmpty() ? ToneType.STANDARD : ToneType.forNumber(types.get(types.size() - 1).intValue());
        List<String> ids = new ArrayList<>();
        for (ByteString id : unknownFields.getField(2).getLengthDelimitedList()) {
            ids.add(id.toStringUtf8());
        }
        this.toneIds = ids;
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
