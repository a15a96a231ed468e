package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * The body of a refused request (status 400 and up): field 1, the error text.
 */
public final class ErrorResponse extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(32);
    public static final ErrorResponse DEFAULT_INSTANCE = new ErrorResponse(UnknownFieldSet.getDefaultInstance());

    public ErrorResponse(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    /**
     * The last value of field 1, as proto2 reads a repeated scalar field, or "" without one.
     */
    public String getError() {
        List<ByteString> values = this.unknownFields.getField(1).getLengthDelimitedList();
        return values.isEmpty() ? "" : values.get(values.size() - 1).toStringUtf8();
    }

    @Override
    protected ErrorResponse create(UnknownFieldSet unknownFields) {
        return new ErrorResponse(unknownFields);
    }

    @Override
    public ErrorResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
