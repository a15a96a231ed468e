package unnamed;

import com.google.protobuf.Descriptors;
import java.util.ArrayList;
import java.util.List;

/**
 * A protobuf schema file, built from its serialized descriptor parts.
 */
public final class ProtoFileDescriptor {
    public final Descriptors.FileDescriptor file;

    public ProtoFileDescriptor(Descriptors.FileDescriptor file) {
        this.file = file;
    }

    /**
     * Builds the file from the parts of its serialized descriptor and its dependencies, and hands
     * it to the assigner.
     */
    public static void buildFrom(String[] descriptorParts, ProtoFileDescriptor[] dependencies, DescriptorAssigner assigner) {
        Descriptors.FileDescriptor[] files = new Descriptors.FileDescriptor[dependencies.length];
        for (int i = 0; i < dependencies.length; i++) {
            files[i] = dependencies[i].file;
        }
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorParts, files, assigner);
    }

    /**
     * The file's top-level message types, in their order in the file.
     */
    public List getMessageTypes() {
        List types = new ArrayList();
        for (Descriptors.Descriptor type : file.getMessageTypes()) {
            types.add(new ProtoMessageDescriptor(type));
        }
        return types;
    }
}
