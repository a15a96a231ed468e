package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

/**
 * Builder of Song; the tone requests parse their response with it.
 */
public final class SongBuilder extends OpaqueMessageBuilder<Song> {
    public SongBuilder() {
        super(Song.DEFAULT_INSTANCE);
    }

    /**
     * Replaces a string field.
     */
    public SongBuilder setString(int number, String value) {
        setUnknownFields(UnknownFieldSet.newBuilder(getUnknownFields()).clearField(number)
                .addField(number, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(value)).build()).build());
        return this;
    }
}
