package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * An element of ListMessage's two lists. It keeps all its fields as read.
 */
public final class ItemMessage extends OpaqueMessage {
    public static final MessageParser PARSER = new MessageParser(45);
    public static final ItemMessage DEFAULT_INSTANCE = new ItemMessage(UnknownFieldSet.getDefaultInstance());

    public ItemMessage(UnknownFieldSet unknownFields) {
        super(unknownFields);
    }

    @Override
    protected ItemMessage create(UnknownFieldSet unknownFields) {
        return new ItemMessage(unknownFields);
    }

    @Override
    public ItemMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
