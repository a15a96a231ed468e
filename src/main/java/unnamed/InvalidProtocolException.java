package unnamed;

import java.io.IOException;

/**
 * Malformed input met while parsing a message; unfinishedMessage holds the fields read before it.
 */
public final class InvalidProtocolException extends IOException {
    public ProtoMessage unfinishedMessage;

    public InvalidProtocolException(String message) {
        super(message);
    }
}
