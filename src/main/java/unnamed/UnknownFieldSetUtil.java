/*
 * Protobuf lite helpers for unknown fields: create an empty set, attach a set to a message, and
 * parse the field at the reader's current tag into a set. mergeFieldFrom stores each value under a
 * tag rebuilt from field number and wire type. For groups, it recurses until the matching
 * end-group tag.
 */
package unnamed;

import java.io.IOException;

public final class UnknownFieldSetUtil {
    /**
     * @return a new {@link UnknownFields}
     */
    public static UnknownFields newUnknownFieldSet() {
        return UnknownFields.newInstance();
    }

    /**
     * Replaces the message's set outright; nothing is merged.
     */
    public static void setUnknownFields(Object messageLite, Object retainedUnknownFields) {
        UnknownFields fields = (UnknownFields) retainedUnknownFields;
        GeneratedLiteMessage message = (GeneratedLiteMessage) messageLite;
        message.unknownFields = fields;
    }

    public static boolean mergeFieldFrom(Object unknownFieldsLite, FieldReader input) throws IOException {
        int tag = input.currentTag();
        // e.g. tag 26 is field 3 with wire type 2, read as bytes.
        int number = tag >>> 3;
        // the low three bits of the tag hold the wire type
        switch (tag & 7) {
            case 0: {
                long value = input.readVarint64();
                ((UnknownFields) unknownFieldsLite).storeField(number << 3 | 0, value);
                return true;
            }
            case 1: {
                long value1 = input.readFixed64();
                ((UnknownFields) unknownFieldsLite).storeField(number << 3 | 1, value1);
                return true;
            }
            case 2: {
                ByteChunk value2 = input.readBytes();
                ((UnknownFields) unknownFieldsLite).storeField(number << 3 | 2, value2);
                return true;
            }
            case 3: {
                UnknownFields subFields = UnknownFields.newInstance();
                int startTag = number << 3;
                int endtag = startTag | 4;
                // Reads nested fields until readFieldNumber gives Integer.MAX_VALUE or a nested
                // call returns false at an end-group tag.
                while (input.readFieldNumber() != Integer.MAX_VALUE) {
                    if (!mergeFieldFrom(subFields, input)) {
                        break;
                    }
                }
                // The group must close on the same field: field 3 opens with tag 27 and must end
                // with 28.
                if (endtag != input.currentTag()) {
                    throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
                }
                subFields.mutable = false; // the group's field set is no longer mutable
                ((UnknownFields) unknownFieldsLite).storeField(startTag | 3, subFields);
                return true;
            }
            case 4:
                // An end-group tag is not stored; false tells the enclosing group loop that the
                // group has ended.
                return false;
            case 5: {
                int value3 = input.readFixed32();
                ((UnknownFields) unknownFieldsLite).storeField(number << 3 | 5, value3);
                return true;
            }
            default: {
                int code = InvalidMessageException.DEFAULT_CODE;
                // Wire types 6 and 7 are rejected.
                throw new InvalidWireTypeException();
            }
        }
    }
}
