/*
 * Holds a message's extensions in a sorted map and writes one extension field to a protobuf
 * stream: writeField picks single, repeated or packed handling, and every path ends in
 * writeElement, which writes an optional tag and then the value by its wire type.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The extensions of a message, by field (ordered by number), and the writing of one of them.
 */
public final class ExtensionSet {
    public boolean hasLazyField;
    /**
     * FieldDescriptor compares by field number, so this map iterates extensions in ascending
     * number order.
     */
    public final SortedMap<Descriptors.FieldDescriptor, Object> fields = new TreeMap<>();

    /** Writes the field's value: each element of a repeated field, packed when the field is. */
    public static void writeField(Descriptors.FieldDescriptor field, Object value, CodedOutputStream output) throws IOException {
        int number = field.getNumber();
        if (!field.isRepeated()) {
            writeElement(output, field, number, value);
            return;
        }
        // A repeated field's value is expected to be a List; anything else fails the cast.
        List<?> values = (List<?>) value;
        if (!field.isPacked()) {
            for (Object element : values) {
                writeElement(output, field, number, element);
            }
            return;
        }
        // An empty packed list writes nothing, not even a tag.
        if (values.isEmpty()) {
            return;
        }
        // The byte count must precede the elements, so they are first encoded into a throwaway
        // stream: packed int32 values 1 and 300 take 1 + 2 = 3 bytes.
        CodedOutputStream sizer = CodedOutputStream.newInstance(new java.io.ByteArrayOutputStream());
        int start = sizer.getTotalBytesWritten();
        for (Object element : values) {
            writeElement(sizer, field, -1, element);
        }
        // Wire type 2 is length-delimited: one tag, then the byte count, then the untagged
        // elements written again for real.
        output.writeTag(number, 2);
        output.writeUInt32NoTag(sizer.getTotalBytesWritten() - start);
        for (Object element : values) {
            writeElement(output, field, -1, element);
        }
    }

    /** Writes one value, with its tag unless number is -1 (an element of a packed field). */
    private static void writeElement(CodedOutputStream output, Descriptors.FieldDescriptor field, int number, Object value) throws IOException {
        // Number -1 skips the tag; a group skips it too because writeGroup writes its own start
        // and end tags.
        if (number != -1 && field.getLiteType() != com.google.protobuf.WireFormat.FieldType.GROUP) {
            output.writeTag(number, field.getLiteType().getWireType());
        }
        switch (field.getLiteType()) {
            case DOUBLE: output.writeDoubleNoTag((Double) value); break;
            case FLOAT: output.writeFloatNoTag((Float) value); break;
            case INT64: output.writeInt64NoTag((Long) value); break;
            case UINT64: output.writeUInt64NoTag((Long) value); break;
            case INT32: output.writeInt32NoTag((Integer) value); break;
            case FIXED64: output.writeFixed64NoTag((Long) value); break;
            case FIXED32: output.writeFixed32NoTag((Integer) value); break;
            case BOOL: output.writeBoolNoTag((Boolean) value); break;
            case GROUP: output.writeGroup(number, (MessageLite) value); break;
            case MESSAGE: output.writeMessageNoTag((MessageLite) value); break;
            case STRING:
                // A string may already be held as encoded bytes, which are written unchanged.
                if (value instanceof ByteString) {
                    output.writeBytesNoTag((ByteString) value);
                } else {
                    output.writeStringNoTag((String) value);
                }
                break;
            case BYTES:
                if (value instanceof ByteString) {
                    output.writeBytesNoTag((ByteString) value);
                } else {
                    output.writeByteArrayNoTag((byte[]) value);
                }
                break;
            case UINT32: output.writeUInt32NoTag((Integer) value); break;
            case SFIXED32: output.writeSFixed32NoTag((Integer) value); break;
            case SFIXED64: output.writeSFixed64NoTag((Long) value); break;
            case SINT32: output.writeSInt32NoTag((Integer) value); break;
            case SINT64: output.writeSInt64NoTag((Long) value); break;
            case ENUM:
                // An enum is written by its number, taken from the constant or given directly as
                // an Integer.
                output.writeEnumNoTag(value instanceof Internal.EnumLite ? ((Internal.EnumLite) value).getNumber() : (Integer) value);
                break;
        }
    }
}
