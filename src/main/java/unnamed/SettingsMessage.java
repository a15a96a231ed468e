/*
 * Holds a six-field settings message decoded from the protobuf wire format. The stream constructor
 * reads tag after tag, stores each known field, sets that field's presence bit in bitField0, and
 * keeps every other field in unknownFields. The other two constructors give an empty message, or
 * one carrying a builder's unknown fields.
 */
package unnamed;

import java.io.IOException;

/**
 * The message that SettingsMessageBuilder builds: a setting's name, value and type (strings), its
 * caller count, and an extra name and value, fields 1 (name) to 6 (extraValue) in the order of the
 * presence bits, as SettingsMessageProto declares them.
 */
public final class SettingsMessage extends ProtoMessage {
    public static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    public static final ProtoParser PARSER = SettingsMessage::new;

    /**
     * Presence bits run from 0x1 for name up to 0x20 for extraValue. A field read from the stream
     * sets its bit even when its value equals the default.
     */
    public int bitField0;
    public Object name = "";
    public Object value = "";
    public Object type = "";
    public int callerCount;
    public Object extra = "";
    public Object extraValue = "";
    public final UnknownFieldSet unknownFields;

    public SettingsMessage() {
        this.unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;
    }

    public SettingsMessage(BuilderBase builder) {
        this.unknownFields = builder.unknownFields;
    }

    public SettingsMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolException {
        UnknownFieldSetBuilder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // Each tag is the field number shifted left three bits, plus the wire type. So 10
                // is field 1 length-delimited, 32 is field 4 as a varint (4<<3 | 0) and 50 is
                // field 6; a tag of 0 ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.bitField0 |= 0x1;
                        this.name = input.readBytes();
                        break;
                    case 18:
                        this.bitField0 |= 0x2;
                        this.value = input.readBytes();
                        break;
                    case 26:
                        this.bitField0 |= 0x4;
                        this.type = input.readBytes();
                        break;
                    case 32:
                        this.bitField0 |= 0x8;
                        this.callerCount = input.readInt32();
                        break;
                    case 42:
                        this.bitField0 |= 0x10;
                        this.extra = input.readBytes();
                        break;
                    case 50:
                        this.bitField0 |= 0x20;
                        this.extraValue = input.readBytes();
                        break;
                    default:
                        // An unrecognised tag is kept in the unknown-field set, and a false return
                        // from mergeFieldFrom stops reading.
                        done = !unknownFieldsBuilder.mergeFieldFrom(tag, input);
                        break;
                }
            }
        } catch (InvalidProtocolException e) {
            // The partly filled message rides on the exception, so a caller can see what was read
            // before the failure; other I/O errors are wrapped the same way.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            InvalidProtocolException wrapped = new InvalidProtocolException(e.getMessage());
            wrapped.unfinishedMessage = this;
            throw wrapped;
        } finally {
            // This runs on success and failure alike, so the final unknownFields is assigned on
            // every path out of the constructor, including a thrown one.
            this.unknownFields = unknownFieldsBuilder.build();
        }
    }
}
