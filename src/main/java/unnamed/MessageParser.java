package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Parser of the app's messages. One class serves them all: the kind given to the constructor
 * selects the message that parsePartialFrom reads.
 */
public final class MessageParser extends AbstractParser<Message> {
    public final int kind;

    public MessageParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            switch (this.kind) {
                case 23:
                    return new ConfigResponse(input, registry);
                case 24:
                    return new ConfigEntry(input, registry);
                default:
                    throw new IllegalStateException("no message of kind " + this.kind);
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }
}
