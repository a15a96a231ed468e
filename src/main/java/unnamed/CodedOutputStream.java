package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The writer of the descriptor messages' wire format (FieldOptions, FileOptions), handing the
 * encoding on to protobuf's CodedOutputStream. A bool's size needs only its field number, and a
 * bytes field comes as a ByteString of this runtime. A failed write is thrown unchecked.
 */
public final class CodedOutputStream {
    public final com.google.protobuf.CodedOutputStream output;

    public CodedOutputStream(com.google.protobuf.CodedOutputStream output) {
        this.output = output;
    }

    public static int computeEnumSize(int number, int value) {
        return com.google.protobuf.CodedOutputStream.computeEnumSize(number, value);
    }

    /** A bool takes one byte whichever its value. */
    public static int computeBoolSize(int number) {
        return com.google.protobuf.CodedOutputStream.computeBoolSize(number, false);
    }

    public static int computeBytesSize(int number, ByteString value) {
        return com.google.protobuf.CodedOutputStream.computeBytesSize(number, value.bytes);
    }

    /** The tag, the length and the message's own bytes. */
    public static int computeMessageSize(int number, MessageLite message) {
        int size = message.getSerializedSize();
        return com.google.protobuf.CodedOutputStream.computeTagSize(number)
                + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public void writeEnum(int number, int value) {
        try {
            output.writeEnum(number, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeBool(int number, boolean value) {
        try {
            output.writeBool(number, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeBytes(int number, ByteString value) {
        try {
            output.writeBytes(number, value.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A length-delimited field: the tag, the message's size, then the message. */
    public void writeMessage(int number, MessageLite message) {
        try {
            output.writeTag(number, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED);
            output.writeUInt32NoTag(message.getSerializedSize());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        message.writeTo(this);
    }
}
