package unnamed;

/**
 * An enum type of a schema file or message type.
 */
public final class EnumEntry {
    public final EnumProto proto;
    public final String fullName;
    public final FileEntry file;
    public final MessageDescriptor containingType;

    public EnumEntry(EnumProto proto, FileEntry file, MessageDescriptor containingType) {
        this.proto = proto;
        this.fullName = EntryNames.qualify(file, containingType, proto.name);
        this.file = file;
        this.containingType = containingType;
    }
}
