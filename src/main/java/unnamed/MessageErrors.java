package unnamed;

import com.google.protobuf.UninitializedMessageException;
import java.util.Collections;

/**
 * The errors of building schema description messages.
 */
public final class MessageErrors {
    private MessageErrors() {
    }

    /**
     * The error for a message built while a required part is missing.
     */
    public static UninitializedMessageException uninitialized(ProtoMessage message) {
        return new UninitializedMessageException(Collections.singletonList(message.getClass().getSimpleName()));
    }
}
