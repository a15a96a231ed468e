/*
 * Reads, sizes and writes a PackageOption by hand. The stream constructor reads tags until the
 * input ends, setting a presence bit for each known field and keeping any other field as an
 * unknown field. getSerializedSize and writeTo then handle only the fields whose bit is set,
 * followed by the unknown fields. PackageOptionBuilder fills the same fields and bits and hands
 * them over through buildPartial.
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
 * One purchase option of a PurchaseOffer: field 1 the package id, 2 its title (strings), 3 its
 * price (float), 4 the best-value mark (int32), 5 whether it may be bought again (bool), all
 * required, 6 how many tones it holds (int32), 7 its unit (UnitType) and 8 whether it is offered
 * (bool). Bit n-1 of bits marks field n as present.
 */
public final class PackageOption extends GeneratedMessageV3 {
    public static final MessageParser PARSER = new MessageParser(37);
    /**
     * It has no bits set, so isInitialized is false for it.
     */
    public static final PackageOption DEFAULT_INSTANCE = new PackageOption();
    public int bits;
    /**
     * Holds a String when given one, or a ByteString when parsed. computeStringSize and
     * writeString accept either.
     */
    public Object packageId = "";
    public Object title = "";
    public float contentPrice;
    public int bestValue;
    public boolean repurchaseAllowed;
    public int toneCount;
    public UnitType unit = UnitType.UNKNOWN_UNIT;
    public boolean selected;

    public PackageOption(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left by 3, or'd with the wire type. For
                // example, 10 is field 1 length-delimited, 29 is field 3 as fixed32, and 32
                // through 64 are fields 4 through 8 as varints.
                int tag = input.readTag();
                if (tag == 10) {
                    this.packageId = input.readBytes();
                    this.bits |= 1;
                } else if (tag == 18) {
                    this.title = input.readBytes();
                    this.bits |= 2;
                } else if (tag == 29) {
                    this.contentPrice = input.readFloat();
                    this.bits |= 4;
                } else if (tag == 32) {
                    this.bestValue = input.readInt32();
                    this.bits |= 8;
                } else if (tag == 40) {
                    this.repurchaseAllowed = input.readBool();
                    this.bits |= 0x10;
                } else if (tag == 48) {
                    this.toneCount = input.readInt32();
                    this.bits |= 0x20;
                } else if (tag == 56) {
                    this.unit = UnitType.forNumber(input.readEnum());
                    this.bits |= 0x40;
                } else if (tag == 64) {
                    this.selected = input.readBool();
                    this.bits |= 0x80;
                } else if (tag == 0 || !unknownFieldSetBuilder.mergeFieldFrom(tag, input)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the part read so far to the exception, so a caller can still see it.
            throw e.setUnfinishedMessage(this);
        } finally {
            // The finally clause sets unknownFields even when parsing fails, so the unfinished
            // message never has them unset.
            this.unknownFields = unknownFieldSetBuilder.build();
        }
    }

    public PackageOption(PackageOptionBuilder builder) {
        // The base constructor takes the builder's unknown fields; buildPartial copies the other
        // fields after it.
        super(builder);
    }

    public PackageOption() {
    }

    @Override
    public boolean isInitialized() {
        // 0x1f covers bits 0 to 4, which are the required fields 1 to 5. For example, bits 0x0f,
        // with field 5 missing, gives false.
        return (this.bits & 0x1f) == 0x1f;
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size is not yet computed. After the first call, the stored size
        // is returned without being recomputed.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = this.unknownFields.getSerializedSize();
        if ((this.bits & 1) != 0) {
            size += computeStringSize(1, this.packageId);
        }
        if ((this.bits & 2) != 0) {
            size += computeStringSize(2, this.title);
        }
        if ((this.bits & 4) != 0) {
            size += CodedOutputStream.computeFloatSize(3, this.contentPrice);
        }
        if ((this.bits & 8) != 0) {
            size += CodedOutputStream.computeInt32Size(4, this.bestValue);
        }
        if ((this.bits & 0x10) != 0) {
            size += CodedOutputStream.computeBoolSize(5, this.repurchaseAllowed);
        }
        if ((this.bits & 0x20) != 0) {
            size += CodedOutputStream.computeInt32Size(6, this.toneCount);
        }
        if ((this.bits & 0x40) != 0) {
            // Writes the enum's ordinal; writeTo does the same, so size and output agree.
            size += CodedOutputStream.computeEnumSize(7, this.unit.ordinal());
        }
        if ((this.bits & 0x80) != 0) {
            size += CodedOutputStream.computeBoolSize(8, this.selected);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bits & 1) != 0) {
            writeString(output, 1, this.packageId);
        }
        if ((this.bits & 2) != 0) {
            writeString(output, 2, this.title);
        }
        if ((this.bits & 4) != 0) {
            output.writeFloat(3, this.contentPrice);
        }
        if ((this.bits & 8) != 0) {
            output.writeInt32(4, this.bestValue);
        }
        if ((this.bits & 0x10) != 0) {
            output.writeBool(5, this.repurchaseAllowed);
        }
        if ((this.bits & 0x20) != 0) {
            output.writeInt32(6, this.toneCount);
        }
        if ((this.bits & 0x40) != 0) {
            output.writeEnum(7, this.unit.ordinal());
        }
        if ((this.bits & 0x80) != 0) {
            output.writeBool(8, this.selected);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is set up on first use with both the message and builder classes,
        // which protobuf's reflection needs.
        return ContactDataProto.packageOptionFieldAccessorTable.ensureFieldAccessorsInitialized(PackageOption.class, PackageOptionBuilder.class);
    }

    @Override
    protected PackageOptionBuilder newBuilderForType(BuilderParent parent) {
        // Gives the new builder a callback to its parent's markDirty, which it can call when it
        // changes.
        return new PackageOptionBuilder(parent::markDirty);
    }

    @Override
    public PackageOptionBuilder newBuilderForType() {
        return new PackageOptionBuilder();
    }

    @Override
    public PackageOptionBuilder toBuilder() {
        // Copies every field whose bit is set, together with the unknown fields.
        return new PackageOptionBuilder().mergeFrom(this);
    }

    @Override
    public PackageOption getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
