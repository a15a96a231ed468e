package unnamed;

/**
 * Schema info of a message class as its flags and default instance: flag 1 marks proto2 syntax
 * (syntax 1, else 2), flag 2 the message-set wire format.
 */
public final class RawMessageLayout implements MessageSchemaInfo {
    public final BaseMessage defaultInstance;
    public final int flags;

    public RawMessageLayout(BaseMessage defaultInstance, int flags) {
        this.defaultInstance = defaultInstance;
        this.flags = flags;
    }

    public final int syntax() {
        return (flags & 1) == 1 ? 1 : 2;
    }
}
