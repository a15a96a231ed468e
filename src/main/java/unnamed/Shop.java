/*
 * Reads a shop whose fields all live in the unknown-field set, decoding ids and titles when they
 * are asked for rather than at parse time.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * A shop of the catalogue: field 1 its id, 2 its title, 3 its image id (strings).
 */
public final class Shop extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(34);
    public static final Shop DEFAULT_INSTANCE = new Shop(UnknownFieldSet.getDefaultInstance());

    public Shop(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    /**
     * Takes the last length-delimited value of the field, decoded as UTF-8. With occurrences "a"
     * then "b" it returns "b", and with none it returns an empty string.
     */
    private String string(int number) {
        List<ByteString> values = this.unknownFields.getField(number).getLengthDelimitedList();
        return values.isEmpty() ? "" : values.get(values.size() - 1).toStringUtf8();
    }

    public String getId() {
        return string(1);
    }

    public String getTitle() {
        return string(2);
    }

    @Override
    protected Shop create(UnknownFieldSet unknownFields) {
        return new Shop(unknownFields);
    }

    @Override
    public Shop getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
