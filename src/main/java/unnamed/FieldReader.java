package unnamed;

import java.io.IOException;

/**
 * Reads a message's fields one after another: readFieldNumber moves to the next field
 * (Integer.MAX_VALUE at the end of input), currentTag gives its tag, and the read methods its value
 * by wire type.
 */
public interface FieldReader {
    int readFieldNumber() throws IOException;

    int currentTag();

    long readVarint64() throws IOException;

    long readFixed64() throws IOException;

    int readFixed32() throws IOException;

    ByteChunk readBytes() throws IOException;
}
