package unnamed;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Outer class of the app's messages: their descriptors and field accessor tables. The schema's
 * field names are lost, so the descriptors name the message types alone and declare no fields;
 * each message class reads and writes its fields by number itself.
 */
public final class ContactDataProto {
    public static final FileDescriptor descriptor;
    public static final FieldAccessorTable configResponseFieldAccessorTable;
    public static final FieldAccessorTable configEntryFieldAccessorTable;

    static {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder().setName("unnamed/messages.proto").setPackage("unnamed");
        for (String name : new String[] {"ConfigResponse", "ConfigEntry"}) {
            file.addMessageType(DescriptorProto.newBuilder().setName(name));
        }
        try {
            descriptor = FileDescriptor.buildFrom(file.build(), new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
        configResponseFieldAccessorTable = table(0);
        configEntryFieldAccessorTable = table(1);
    }

    private static FieldAccessorTable table(int index) {
        return new FieldAccessorTable(descriptor.getMessageTypes().get(index), new String[0]);
    }
}
