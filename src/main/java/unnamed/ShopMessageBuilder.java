/*
 * Builds ShopMessage protobuf messages, which hold a repeated items field plus label, startTime,
 * endTime, amount, payload and extra. bitField tracks state: bit 1 means the items list is a
 * private mutable copy, and bits 2 through 64 mark label through extra as set. buildPartial shifts
 * these presence bits down one place into the message, and merging shifts them back up. While bit
 * 1 is clear, the items list may be shared with built messages, so each mutation copies it first.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShopMessageBuilder extends GeneratedMessageV3.Builder<ShopMessageBuilder>
        implements MessageBuilderInterface {
    public ShopMessageBuilder() {
        super(null);
        items = Collections.emptyList();
        label = "";
        payload = ByteString.EMPTY;
        extra = "";
    }

    @Override
    public final ShopMessage build() {
        ShopMessage result = buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result);
        return result;
    }

    public ShopMessageBuilder(ContactData.BuilderOwner parent) {
        super(parent);
        items = Collections.emptyList();
        label = "";
        payload = ByteString.EMPTY;
        extra = "";
    }

    @Override
    protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is initialised lazily on first use for this message and builder pair.
        GeneratedMessageV3.FieldAccessorTable dynamicFields = ContactDataProto.shopMessageFieldAccessorTable;
        dynamicFields.ensureFieldAccessorsInitialized(ShopMessage.class, ShopMessageBuilder.class);
        return dynamicFields;
    }

    @Override
    public final ShopMessage buildPartial() {
        ShopMessage result = new ShopMessage(this);
        int fromBits = bitField;
        int toBits = 0;
        RepeatedFieldBuilderV3 itemsBuilder;
        if ((itemsBuilder = fieldBuilder) == null) {
            if ((fromBits & 1) == 1) {
                // Freezing the list and clearing bit 1 lets the built message share it. A later
                // merge into this builder copies the list before appending.
                items = Collections.unmodifiableList(items);
                bitField &= ~1;
            }
            result.items = items;
        } else {
            // When a nested field builder is in use, it produces the items list in place of the
            // plain list.
            result.items = itemsBuilder.build();
        }

        // Example: with label and amount set, the builder holds 2 | 16 = 18 and the message
        // receives 1 | 8 = 9.
        if ((fromBits & 2) == 2) {
            toBits |= 1;
        }

        result.label = label;
        if ((fromBits & 4) == 4) {
            toBits |= 2;
        }

        result.startTime = startTime;
        if ((fromBits & 8) == 8) {
            toBits |= 4;
        }

        result.endTime = endTime;
        if ((fromBits & 16) == 16) {
            toBits |= 8;
        }

        result.amount = amount;
        if ((fromBits & 32) == 32) {
            toBits |= 16;
        }

        result.payload = payload;
        if ((fromBits & 64) == 64) {
            toBits |= 32;
        }

        result.extra = extra;
        result.bitField = toBits;
        onBuilt();
        return result;
    }

    public final void mergeFromMessage(ShopMessage other) {
        // Merging the default instance would change nothing, so the method returns early.
        if (other == ShopMessage.DEFAULT_INSTANCE) {
            return;
        }

        RepeatedFieldBuilderV3 itemsBuilder = fieldBuilder;
        if (itemsBuilder == null) {
            if (!other.items.isEmpty()) {
                // An empty local list takes over the other message's list and marks it as not
                // owned. Otherwise the list is copied once before appending.
                if (items.isEmpty()) {
                    items = other.items;
                    bitField &= ~1;
                } else {
                    if ((bitField & 1) != 1) {
                        items = new ArrayList<>(items);
                        bitField |= 1;
                    }
                    items.addAll(other.items);
                }
                onChanged();
            }
        } else if (!other.items.isEmpty()) {
            // An empty field builder is dropped, and the other list is taken over directly.
            if (fieldBuilder.isEmpty()) {
                fieldBuilder.dispose();
                items = other.items;
                bitField &= ~1;
                fieldBuilder = null;
            } else {
                fieldBuilder.addAllMessages(other.items);
            }
        }

        int whichFields = other.bitField;
        // Each scalar is copied only if the other message has it set, and its presence bit is set
        // here one place higher.
        if ((whichFields & 1) == 1) {
            bitField |= 2;
            label = other.label;
            onChanged();
        }

        if ((whichFields & 2) == 2) {
            long value = other.startTime;
            bitField |= 4;
            startTime = value;
            onChanged();
        }

        if ((whichFields & 4) == 4) {
            long value = other.endTime;
            bitField |= 8;
            endTime = value;
            onChanged();
        }

        if ((whichFields & 8) == 8) {
            double value = other.amount;
            bitField |= 16;
            amount = value;
            onChanged();
        }

        if ((whichFields & 16) == 16) {
            ByteString value = other.payload;
            // getClass serves as a null check, so a null payload fails at once.
            value.getClass();
            bitField |= 32;
            payload = value;
            onChanged();
        }

        if ((whichFields & 32) == 32) {
            bitField |= 64;
            extra = other.extra;
            onChanged();
        }

        mergeUnknownFields(other.getUnknownFields());
    }

    public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            ShopMessage parsed = null;
            try {
                parsed = (ShopMessage) ShopMessage.PARSER.parsePartialFrom(input, registry);
            } catch (InvalidProtocolBufferException exception) {
                // On a parse error, the partly read message is still merged in the finally block
                // before the exception propagates.
                parsed = (ShopMessage) exception.getUnfinishedMessage();
                throw exception;
            } finally {
                if (parsed != null) {
                    mergeFromMessage(parsed);
                }
            }
        } catch (Throwable error) {
            // rethrow lets checked exceptions such as InvalidProtocolBufferException leave this
            // method without a throws clause.
            throw rethrow(error);
        }
    }

    public final Descriptors.Descriptor getDescriptor() {
        return ContactDataProto.descriptor.findMessageTypeByName("ShopMessage");
    }

    @Override
    public final ShopMessageBuilder clear() {
        super.clear();
        RepeatedFieldBuilderV3 itemsBuilder = fieldBuilder;
        if (itemsBuilder == null) {
            items = Collections.emptyList();
            bitField &= ~1;
        } else {
            itemsBuilder.clear();
        }

        // Every scalar goes back to its default and presence bits 2 to 64 are cleared. Bit 1 is
        // cleared only when no field builder is in use.
        label = "";
        int cleared = bitField & ~2;
        startTime = 0L;
        endTime = 0L;
        amount = 0.0;
        payload = ByteString.EMPTY;
        extra = "";
        bitField = cleared
                & ~4
                & ~8
                & ~16
                & ~32
                & ~64;
        return this;
    }

    @Override
    public final ShopMessageBuilder clone() {
        // The copy is made through buildPartial, so this builder and the copy share the frozen
        // items list until either one changes it.
        ShopMessageBuilder copy = new ShopMessageBuilder();
        copy.mergeFromMessage(this.buildPartial());
        return copy;
    }

    @Override
    public final ShopMessage getDefaultInstanceForType() {
        return ShopMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final ShopMessageBuilder mergeFrom(Message message) {
        if (message instanceof ShopMessage) {
            mergeFromMessage((ShopMessage) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    public final ShopMessageBuilder copyBuilder() {
        ShopMessageBuilder copy = new ShopMessageBuilder();
        copy.mergeFromMessage(this.buildPartial());
        return copy;
    }

    @Override
    public final ShopMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        mergeFromStream(input, registry);
        return this;
    }

    public final ShopMessageBuilder mergeFromMessageBase(Message message) {
        if (message instanceof ShopMessage) {
            mergeFromMessage((ShopMessage) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    public final ShopMessageBuilder mergeFromStreamChecked(CodedInputStream input, ExtensionRegistryLite registry) {
        mergeFromStream(input, registry);
        return this;
    }

    /**
     * The unchecked cast to T lets the caller throw any Throwable as if it were unchecked. The
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        throw (T) error;
    }

    public int bitField;
    public List items;
    /**
     * When fieldBuilder is non-null, it holds the items in place of the items list.
     */
    public RepeatedFieldBuilderV3 fieldBuilder;
    public Object label;
    public long startTime;
    public long endTime;
    public double amount;
    public ByteString payload;
    public Object extra;
}
