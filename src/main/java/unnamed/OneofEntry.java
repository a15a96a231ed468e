package unnamed;

/**
 * A oneof of a message type, with its member fields. While the fields are built, fieldCount counts
 * the members.
 */
public final class OneofEntry {
    public final OneofProto proto;
    public final String fullName;
    public final MessageDescriptor containingType;
    public final int index;
    public FieldEntry[] fields;
    public int fieldCount;

    public OneofEntry(OneofProto proto, FileEntry file, MessageDescriptor containingType, int index) {
        this.proto = proto;
        this.fullName = EntryNames.qualify(file, containingType, proto.name);
        this.containingType = containingType;
        this.index = index;
    }
}
