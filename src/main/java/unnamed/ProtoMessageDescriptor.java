package unnamed;

import com.google.protobuf.Descriptors;

/**
 * A message type of a ProtoFileDescriptor.
 */
public final class ProtoMessageDescriptor {
    public final Descriptors.Descriptor descriptor;

    public ProtoMessageDescriptor(Descriptors.Descriptor descriptor) {
        this.descriptor = descriptor;
    }
}
