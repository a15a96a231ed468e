package unnamed;

import java.io.IOException;

/**
 * Where an encoder writes the fields of the object it encodes, each under its descriptor.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;
}
