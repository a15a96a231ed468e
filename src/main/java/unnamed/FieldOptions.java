/*
 * Protocol-buffer message holding a field's options: C type, packed, lazy, deprecated, weak, a
 * string value, repeated uninterpreted options, extensions and unknown fields. It is filled either
 * from a builder or by the stream constructor, which reads tags until the end. bitField0 records
 * which singular fields were present. getSerializedSize and writeTo emit only those fields, in
 * field-number order, then options, extensions and unknown fields. Size and initialization results
 * are cached and never reset.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FieldOptions extends GeneratedMessage {
    public static final FieldOptions DEFAULT_INSTANCE;
    public static final MessageParser PARSER = new MessageParser(7);
    /**
     * Presence bits are 1 ctype, 2 packed, 4 lazy, 8 deprecated, 16 stringValue and 32 weak. A
     * field whose bit is clear is neither sized nor written.
     */
    public int bitField0;
    public CType ctype;
    public boolean deprecated;
    public boolean lazy;
    /**
     * -1 means not yet checked, 0 means known not initialized, and 1 means known initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first computes it.
     */
    public int memoizedSerializedSize;
    public boolean packed;
    /**
     * Starts as a String; the first sizing or write replaces a String with its LazyText form.
     */
    public Object stringValue;
    public final UnknownFieldSet unknownFields;
    public List uninterpretedOptions;
    public boolean weak;

    static {
        // The default instance has no presence bits set, so none of its singular fields are ever
        // written.
        FieldOptions fieldOptions = new FieldOptions();
        DEFAULT_INSTANCE = fieldOptions;
        fieldOptions.ctype = CType.STRING;
        fieldOptions.packed = false;
        fieldOptions.lazy = false;
        fieldOptions.deprecated = false;
        fieldOptions.stringValue = "";
        fieldOptions.weak = false;
        fieldOptions.uninterpretedOptions = Collections.emptyList();
    }

    public FieldOptions(BuilderBase builderBase) {
        super(builderBase);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builderBase.unknownFields;
    }

    public FieldOptions() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;
    }

    public FieldOptions(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        CType fromNumber;
        // Defaults are assigned first, so any field absent from the input keeps its default value.
        this.ctype = CType.STRING;
        this.packed = false;
        this.lazy = false;
        this.deprecated = false;
        this.stringValue = "";
        this.weak = false;
        this.uninterpretedOptions = Collections.emptyList();
        UnknownFieldSetBuilder newBuilder = UnknownFieldSet.newBuilder();
        int mutableBitField0 = 0;
        boolean done = false;
        try {
            while (!done) {
                // Each tag is the field number times eight plus the wire type. So 8 is field 1
                // varint, 74 is field 9 length-delimited (9*8+2), and 7994 is field 999
                // length-delimited (999*8+2).
                int readTag = codedInputStream.readTag();
                if (readTag == 0) {
                    done = true;
                } else if (readTag == 8) {
                    int readEnum = codedInputStream.readEnum();
                    if (readEnum == 0) {
                        fromNumber = CType.STRING;
                    } else if (readEnum == 1) {
                        fromNumber = CType.CORD;
                    } else if (readEnum != 2) {
                        fromNumber = null;
                    } else {
                        fromNumber = CType.STRING_PIECE;
                    }
                    // An enum number outside 0–2, say 5, is kept as unknown varint field 1, so it
                    // survives reserialization while ctype keeps its default.
                    if (fromNumber == null) {
                        newBuilder.mergeVarintField(1, readEnum);
                    } else {
                        this.bitField0 |= 1;
                        this.ctype = fromNumber;
                    }
                } else if (readTag == 16) {
                    this.bitField0 |= 2;
                    this.packed = codedInputStream.readBool();
                } else if (readTag == 24) {
                    this.bitField0 |= 8;
                    this.deprecated = codedInputStream.readBool();
                } else if (readTag == 40) {
                    this.bitField0 |= 4;
                    this.lazy = codedInputStream.readBool();
                } else if (readTag == 74) {
                    ByteString readBytes = codedInputStream.readBytes();
                    this.bitField0 |= 16;
                    this.stringValue = readBytes;
                } else if (readTag == 80) {
                    this.bitField0 |= 32;
                    this.weak = codedInputStream.readBool();
                } else if (readTag == 7994) {
                    // Bit 64 of the local mask records that a fresh mutable list replaced the
                    // shared empty one. The first option allocates the list, and later options
                    // append to it.
                    if ((mutableBitField0 & 64) != 64) {
                        this.uninterpretedOptions = new ArrayList();
                        mutableBitField0 |= 64;
                    }
                    this.uninterpretedOptions.add(codedInputStream.readMessage(UninterpretedOption.DEFAULT_INSTANCE, extensionRegistryLite));
                } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolException e) {
            // The partly filled message is attached to the exception before it is rethrown.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Other I/O failures are turned into the protocol exception, with the same attachment.
            InvalidProtocolException invalidProtocolException = new InvalidProtocolException(e.getMessage());
            invalidProtocolException.unfinishedMessage = this;
            throw invalidProtocolException;
        } finally {
            // Runs on success and failure alike. The option list is frozen only if it was created
            // here, and unknown fields and extensions are sealed.
            if ((mutableBitField0 & 64) == 64) {
                this.uninterpretedOptions = Collections.unmodifiableList(this.uninterpretedOptions);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final ProtoBuilder newBuilderForType(BuilderParent builderParent) {
        return new FieldOptionsBuilder(builderParent);
    }

    @Override
    public final int getSerializedSize() {
        // Computed on the first call; each later call returns the cached value.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if ((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeEnumSize(1, this.ctype.number);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(2);
        }
        if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(3);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(5);
        }
        if ((this.bitField0 & 16) == 16) {
            Object obj = this.stringValue;
            if (obj instanceof String) {
                // The String is converted once and stored back, so writeTo reuses the converted
                // value.
                obj = LazyText.fromString((String) obj);
                this.stringValue = obj;
            }
            size += CodedOutputStream.computeBytesSize(9, (LazyText) obj);
        }
        if ((this.bitField0 & 32) == 32) {
            size += CodedOutputStream.computeBoolSize(10);
        }
        // Each uninterpreted option counts as field 999, including its tag and length prefix.
        for (int j = 0; j < this.uninterpretedOptions.size(); j++) {
            size += CodedOutputStream.computeMessageSize(999, (MessageLite) this.uninterpretedOptions.get(j));
        }
        size += getExtensionsSerializedSize();
        // Unknown fields come last; their size comes from the set built while parsing or taken
        // from the builder.
        i = this.unknownFields.getSerializedSize() + size;
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final MessageBase getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final MessageBuilder toBuilder() {
        FieldOptionsBuilder fieldOptionsBuilder = new FieldOptionsBuilder();
        fieldOptionsBuilder.mergeFrom(this);
        return fieldOptionsBuilder;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        // Only the uninterpreted options and the extensions are checked; singular fields never
        // make the message uninitialized.
        byte b = this.memoizedIsInitialized;
        if (b == (byte) 1) {
            return true;
        }
        if (b == (byte) 0) {
            return false;
        }
        for (int i = 0; i < this.uninterpretedOptions.size(); i++) {
            if (!((UninterpretedOption) this.uninterpretedOptions.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if (extensionsAreInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) {
        // Sizes are computed and cached before writing, because the length prefixes of nested
        // messages rely on memoized sizes.
        getSerializedSize();
        // Created before the fields are written; it emits extensions after field 999 and before
        // unknown fields.
        ExtensionWriter newExtensionWriter = new ExtensionWriter(this);
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeEnum(1, this.ctype.number);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeBool(2, this.packed);
        }
        // Fields go out in field-number order (1, 2, 3, 5, 9, 10, 999), so deprecated (bit 8)
        // comes before lazy (bit 4).
        if ((this.bitField0 & 8) == 8) {
            codedOutputStream.writeBool(3, this.deprecated);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeBool(5, this.lazy);
        }
        if ((this.bitField0 & 16) == 16) {
            Object obj = this.stringValue;
            if (obj instanceof String) {
                obj = LazyText.fromString((String) obj);
                this.stringValue = obj;
            }
            codedOutputStream.writeBytes(9, (LazyText) obj);
        }
        if ((this.bitField0 & 32) == 32) {
            codedOutputStream.writeBool(10, this.weak);
        }
        for (int i = 0; i < this.uninterpretedOptions.size(); i++) {
            codedOutputStream.writeMessage(999, (MessageLite) this.uninterpretedOptions.get(i));
        }
        newExtensionWriter.write(codedOutputStream);
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public final ProtoBuilder newBuilderForType() {
        return new FieldOptionsBuilder();
    }

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        // The shared table is given the message and builder classes on every call before it is
        // returned.
        FieldAccessorTable fieldAccessorTable = DescriptorsHolder.descriptor;
        fieldAccessorTable.setMessageClasses(FieldOptions.class, FieldOptionsBuilder.class);
        return fieldAccessorTable;
    }
}
