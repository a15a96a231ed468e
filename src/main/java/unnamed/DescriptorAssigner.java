package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

/**
 * Receives a schema file once it is built and keeps it where its messages read it: kind 11 is
 * the content messages' file (ContentSchemas.registry).
 */
public final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public final int kind;

    public DescriptorAssigner(int kind) {
        this.kind = kind;
    }

    @Override
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        ContentSchemas.registry = new ProtoFileDescriptor(root);
        return null;
    }
}
