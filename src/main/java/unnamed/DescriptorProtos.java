package unnamed;

/**
 * The accessor tables of descriptor.proto's messages written here, over protobuf's own
 * descriptors of them.
 */
public final class DescriptorProtos {
    public static final FieldAccessorTable fileOptions = new FieldAccessorTable(
            new ProtoMessageDescriptor(com.google.protobuf.DescriptorProtos.FileOptions.getDescriptor()));
}
