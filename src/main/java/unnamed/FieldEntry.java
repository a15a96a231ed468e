package unnamed;

/**
 * A field or extension of a message type. A field in a oneof joins it when built; its message
 * type is found when the file's types are linked.
 */
public final class FieldEntry {
    public final FieldProto proto;
    public final String fullName;
    public final FileEntry file;
    public final MessageDescriptor containingType;
    public final int index;
    public final boolean isExtension;
    public final OneofEntry oneof;
    public MessageDescriptor messageType;

    public FieldEntry(FieldProto proto, FileEntry file, MessageDescriptor containingType, int index, boolean isExtension) {
        this.proto = proto;
        this.fullName = EntryNames.qualify(file, containingType, proto.name);
        this.file = file;
        this.containingType = containingType;
        this.index = index;
        this.isExtension = isExtension;
        if (!isExtension && proto.oneofIndex >= 0) {
            oneof = containingType.oneofs[proto.oneofIndex];
            oneof.fieldCount++;
        } else {
            oneof = null;
        }
    }

    /**
     * Finds the field's message type by its qualified name among the file's types.
     */
    public static void link(FieldEntry field) {
        String typeName = field.proto.typeName;
        if (!typeName.isEmpty()) {
            field.messageType = field.file.pool.find(typeName.startsWith(".") ? typeName.substring(1) : typeName);
        }
    }
}
