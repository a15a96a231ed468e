package unnamed;

import java.io.IOException;

/**
 * Thrown when the bytes being read are not a valid protocol message.
 */
public class InvalidMessageException extends IOException {
    public static final int DEFAULT_CODE = 0;

    public InvalidMessageException(String message) {
        super(message);
    }
}
