package unnamed;

/**
 * FieldOptions' accessor table, over protobuf's own descriptor of descriptor.proto's FieldOptions.
 */
public final class DescriptorsHolder {
    public static final FieldAccessorTable descriptor = new FieldAccessorTable(
            new ProtoMessageDescriptor(com.google.protobuf.DescriptorProtos.FieldOptions.getDescriptor()));
}
