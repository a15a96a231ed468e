package unnamed;

/**
 * The protobuf wire tag of an encoded field, kept as a property of its FieldDescriptor.
 */
public interface ProtobufTag {
    int tag();
}
