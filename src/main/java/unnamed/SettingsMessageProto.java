/*
 * Builds the SettingsMessage descriptor when the class loads, from a descriptor proto assembled in
 * code with no dependency files, and derives the field accessor table from it.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;

/**
 * Outer class of SettingsMessage: its descriptor (fields 1 to 6, as SettingsMessage reads them)
 * and its field accessor table.
 */
public final class SettingsMessageProto {
    public static final ProtoMessageDescriptor descriptor;
    public static final FieldAccessorTable fieldAccessorTable;

    static {
        String[] names = {"name", "value", "type", "caller_count", "extra", "extra_value"};
        DescriptorProto.Builder type = DescriptorProto.newBuilder().setName("SettingsMessage");
        for (int i = 0; i < names.length; i++) {
            // Field numbers are the index plus one, so caller_count at index 3 becomes field 4,
            // the only int32; the other five are optional strings.
            type.addField(FieldDescriptorProto.newBuilder().setName(names[i]).setNumber(i + 1)
                    .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL)
                    .setType(i == 3 ? FieldDescriptorProto.Type.TYPE_INT32 : FieldDescriptorProto.Type.TYPE_STRING));
        }
        FileDescriptorProto file = FileDescriptorProto.newBuilder().setName("unnamed/settings.proto")
                .setPackage("unnamed").addMessageType(type).build();
        try {
            descriptor = new ProtoMessageDescriptor(FileDescriptor.buildFrom(file, new FileDescriptor[0]).getMessageTypes().get(0));
        } catch (DescriptorValidationException e) {
            // A descriptor that fails validation makes class initialisation fail, and
            // fieldAccessorTable is never set.
            throw new ExceptionInInitializerError(e);
        }
        fieldAccessorTable = new FieldAccessorTable(descriptor);
    }
}
