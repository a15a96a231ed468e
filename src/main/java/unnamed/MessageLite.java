package unnamed;

/**
 * A message that knows its encoded size and writes itself (what a message field holds).
 */
public interface MessageLite {
    int getSerializedSize();

    void writeTo(CodedOutputStream output);
}
