package unnamed;

import java.io.IOException;

/**
 * The reader of the descriptor messages' wire format, handing the decoding on to protobuf's
 * CodedInputStream. Bytes fields come as LazyText, which the messages keep until they are
 * written again.
 */
public final class CodedInputStream {
    public final com.google.protobuf.CodedInputStream input;

    public CodedInputStream(com.google.protobuf.CodedInputStream input) {
        this.input = input;
    }

    /** The next field's tag, or 0 at the end of the input (or of the message being read). */
    public int readTag() throws IOException {
        return input.readTag();
    }

    public int readEnum() throws IOException {
        return input.readEnum();
    }

    public boolean readBool() throws IOException {
        return input.readBool();
    }

    public int readInt32() throws IOException {
        return input.readInt32();
    }

    public ByteString readBytes() throws IOException {
        return new LazyText(input.readBytes());
    }

    /** A length-delimited message: the parser reads up to its length, and no further. */
    public ProtoMessage readMessage(ProtoParser parser, ExtensionRegistryLite extensionRegistry) throws IOException {
        int oldLimit = input.pushLimit(input.readRawVarint32());
        ProtoMessage message = parser.parsePartialFrom(this, extensionRegistry);
        input.checkLastTagWas(0);
        input.popLimit(oldLimit);
        return message;
    }

    /** An UninterpretedOption, given by its default instance. */
    public ProtoMessage readMessage(UninterpretedOption defaultInstance, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return readMessage(UninterpretedOption.PARSER, extensionRegistry);
    }
}
