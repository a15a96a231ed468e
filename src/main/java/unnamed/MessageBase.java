package unnamed;

/**
 * FieldOptions' name for the base of the schema description's messages.
 */
public abstract class MessageBase extends ProtoMessage {
}
