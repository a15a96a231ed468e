/*
 * Holds one decoded action answer and reads and writes it in protobuf wire form. The stream
 * constructor reads tags until the input ends. It sets status or error with their presence bits,
 * and moves any other field or unrecognised enum number into the unknown fields. The size and
 * write methods emit only the fields whose bit is set, followed by the unknown fields.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * The answer to an action request (send PIN, subscribe, reactivate, purchase): field 1 the status,
 * field 2 the error, both enums. An unknown number is kept as an unknown field and leaves the
 * field unset (null). Bits 1 and 2 of bitField0 mark them as present.
 */
public final class ResultEvent extends GeneratedMessageV3 {
    public static final MessageParser PARSER = new MessageParser(38);
    public static final ResultEvent DEFAULT = new ResultEvent();
    public int bitField0;
    public ResultStatus status;
    public ActivationError error;

    public ResultEvent(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0), and tag 16 below is field 2
                // likewise; enums travel as varints.
                if (tag == 8) {
                    int number = input.readEnum();
                    this.status = ResultStatus.forNumber(number);
                    if (this.status == null) {
                        // The raw number is kept so it is written out again, while status stays
                        // null and bit 1 stays unset.
                        unknownFieldSetBuilder.mergeVarintField(1, number);
                    } else {
                        this.bitField0 |= 1;
                    }
                } else if (tag == 16) {
                    int number = input.readEnum();
                    this.error = ActivationError.forNumber(number);
                    if (this.error == null) {
                        unknownFieldSetBuilder.mergeVarintField(2, number);
                    } else {
                        this.bitField0 |= 2;
                    }
                } else if (tag == 0 || !unknownFieldSetBuilder.mergeFieldFrom(tag, input)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } finally {
            // This runs on success and failure alike, so even a partial event carries the unknown
            // fields gathered so far.
            this.unknownFields = unknownFieldSetBuilder.build();
        }
    }

    public ResultEvent(ResponseParser builder) {
        super(builder);
    }

    public ResultEvent() {
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; after the first call the cached size is returned without
        // looking at the fields again.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = this.unknownFields.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            // Each enum is written as its ordinal; ResultStatus.forNumber indexes values() by the
            // number, so for status the written ordinal reads back as the same constant.
            size += CodedOutputStream.computeEnumSize(1, this.status.ordinal());
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeEnumSize(2, this.error.ordinal());
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.writeEnum(1, this.status.ordinal());
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeEnum(2, this.error.ordinal());
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.resultEventFieldAccessorTable.ensureFieldAccessorsInitialized(ResultEvent.class, ResponseParser.class);
    }

    @Override
    protected ResponseParser newBuilderForType(BuilderParent parent) {
        return new ResponseParser(parent::markDirty);
    }

    @Override
    public ResponseParser newBuilderForType() {
        return new ResponseParser();
    }

    @Override
    public ResponseParser toBuilder() {
        return new ResponseParser().mergeFrom(this);
    }

    @Override
    public ResultEvent getDefaultInstanceForType() {
        return DEFAULT;
    }
}
