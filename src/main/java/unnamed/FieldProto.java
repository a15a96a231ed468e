package unnamed;

/**
 * The description of a field: its name, number, the index of its oneof in the message (-1 for
 * none) and the qualified name of its message type ("" for a field of a scalar type).
 */
public final class FieldProto extends ProtoMessage {
    public final String name;
    public final int number;
    public final int oneofIndex;
    public final String typeName;

    public FieldProto(String name, int number, int oneofIndex, String typeName) {
        this.name = name;
        this.number = number;
        this.oneofIndex = oneofIndex;
        this.typeName = typeName;
    }
}
