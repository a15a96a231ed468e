package unnamed;

import java.io.IOException;

/**
 * Encodes one kind of object by adding its fields to an ObjectEncoderContext.
 */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
