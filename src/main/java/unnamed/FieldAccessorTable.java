package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

import java.util.List;

/**
 * Reflection access to a message type's fields, named in the order of the type's fields (a
 * protobuf FieldAccessorTable over the type's descriptor). A message class that is not
 * protobuf-java's binds the table to itself and its builder.
 */
public final class FieldAccessorTable {
    public final GeneratedMessageV3.FieldAccessorTable table;
    public Class messageClass;
    public Class builderClass;

    public FieldAccessorTable(ProtoMessageDescriptor type, String[] fieldNames) {
        this.table = new GeneratedMessageV3.FieldAccessorTable(type.descriptor, fieldNames);
    }

    /** Accessors named after the type's fields, "caller_count" as "CallerCount". */
    public FieldAccessorTable(ProtoMessageDescriptor type) {
        this(type, camelCaseNames(type.descriptor.getFields()));
    }

    private static String[] camelCaseNames(List<Descriptors.FieldDescriptor> fields) {
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++) {
            String name = fields.get(i).getJsonName();
            names[i] = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        return names;
    }

    /** Binds the table to the message and builder classes, the first time only. */
    public FieldAccessorTable ensureFieldAccessorsInitialized(Class messageClass, Class builderClass) {
        if (this.messageClass == null) {
            this.messageClass = messageClass;
            this.builderClass = builderClass;
        }
        return this;
    }

    /** FieldOptions' name for ensureFieldAccessorsInitialized. */
    public void setMessageClasses(Class messageClass, Class builderClass) {
        ensureFieldAccessorsInitialized(messageClass, builderClass);
    }

    /** FileOptions' name for ensureFieldAccessorsInitialized. */
    public void ensureInitialized(Class messageClass, Class builderClass) {
        ensureFieldAccessorsInitialized(messageClass, builderClass);
    }
}
