package unnamed;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Reflection access to a message type's fields, named in the order of the type's fields (a
 * protobuf FieldAccessorTable over the type's descriptor).
 */
public final class FieldAccessorTable {
    public final GeneratedMessageV3.FieldAccessorTable table;

    public FieldAccessorTable(ProtoMessageDescriptor type, String[] fieldNames) {
        this.table = new GeneratedMessageV3.FieldAccessorTable(type.descriptor, fieldNames);
    }
}
