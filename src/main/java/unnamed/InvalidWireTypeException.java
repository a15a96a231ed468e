package unnamed;

/**
 * Thrown when a field's tag names a wire type that does not exist (6 or 7).
 */
public final class InvalidWireTypeException extends InvalidMessageException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
