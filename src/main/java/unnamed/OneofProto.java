package unnamed;

/**
 * The declaration of a oneof: its name.
 */
public final class OneofProto extends ProtoMessage {
    public final String name;

    public OneofProto(String name) {
        this.name = name;
    }
}
