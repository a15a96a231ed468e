package unnamed;

/**
 * A message of the schema description (a message type, a field, an extension range...), built
 * by its builder. It is initialized unless a required part is missing.
 */
public abstract class ProtoMessage {
    public boolean isInitialized() {
        return true;
    }
}
