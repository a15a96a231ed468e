package unnamed;

/**
 * The description of an enum type: its name.
 */
public final class EnumProto extends ProtoMessage {
    public final String name;

    public EnumProto(String name) {
        this.name = name;
    }
}
