/*
 * A protobuf message with hand-written wire handling. The stream constructor reads tags until the
 * input ends, storing known fields and raising their presence bits. getSerializedSize and writeTo
 * then emit only the fields whose bits are set, in field-number order, followed by the preserved
 * unknown fields. Builders come from PurchaseOfferBuilder, and toBuilder copies this message into
 * one through mergeFrom.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The purchase options of a tone (GET /authenticated/getPurchaseOptions): field 1 the tone id
 * (string), 2 its price (float), 3 the credits it costs (int32), 4 repeats the offered packages
 * (PackageOption). Bits 1, 2 and 4 of bits mark fields 1 to 3 as present.
 */
public final class PurchaseOffer extends GeneratedMessageV3 {
    public static final MessageParser PARSER = new MessageParser(36);
    public static final PurchaseOffer DEFAULT_INSTANCE = new PurchaseOffer();
    public int bits;
    /**
     * Starts as a String, but parsing stores the ByteString that readBytes returns;
     * computeStringSize and writeString accept either.
     */
    public Object rbtId = "";
    public float price;
    public int credits;
    public List<PackageOption> packages = Collections.emptyList();

    public PurchaseOffer(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        List<PackageOption> list = new ArrayList<>();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Tags are (field << 3) | wire type. 10 is field 1, length-delimited (1 << 3 | 2),
                // and 21 is field 2, fixed 32-bit (2 << 3 | 5).
                if (tag == 10) {
                    this.rbtId = input.readBytes();
                    this.bits |= 1;
                } else if (tag == 21) {
                    this.price = input.readFloat();
                    this.bits |= 2;
                } else if (tag == 24) {
                    this.credits = input.readInt32();
                    this.bits |= 4;
                } else if (tag == 34) {
                    list.add((PackageOption) input.readMessage(PackageOption.PARSER, registry));
                } else if (tag == 0 || !unknownFieldSetBuilder.mergeFieldFrom(tag, input)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message, so a caller such as
            // PurchaseOfferBuilder.mergeFrom can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so a partial message still has an unmodifiable package list and
            // its unknown fields.
            this.packages = Collections.unmodifiableList(list);
            this.unknownFields = unknownFieldSetBuilder.build();
        }
    }

    public PurchaseOffer(PurchaseOfferBuilder builder) {
        super(builder);
    }

    public PurchaseOffer() {
    }

    public byte[] toBytes() {
        return toByteArray();
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The cached value stays right only while the
        // fields do not change after the first call.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = this.unknownFields.getSerializedSize();
        // Presence comes from bits, not from the value. With bits = 5, rbtId and credits are
        // counted and price is skipped, even if price is non-zero.
        if ((this.bits & 1) == 1) {
            size += computeStringSize(1, this.rbtId);
        }
        if ((this.bits & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, this.price);
        }
        if ((this.bits & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.credits);
        }
        for (PackageOption option : this.packages) {
            size += CodedOutputStream.computeMessageSize(4, option);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bits & 1) == 1) {
            // The write order matches the field numbers, and unknown fields go last, mirroring
            // getSerializedSize.
            writeString(output, 1, this.rbtId);
        }
        if ((this.bits & 2) == 2) {
            output.writeFloat(2, this.price);
        }
        if ((this.bits & 4) == 4) {
            output.writeInt32(3, this.credits);
        }
        for (PackageOption option : this.packages) {
            output.writeMessage(4, option);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.purchaseOfferFieldAccessorTable.ensureFieldAccessorsInitialized(PurchaseOffer.class, PurchaseOfferBuilder.class);
    }

    @Override
    protected PurchaseOfferBuilder newBuilderForType(BuilderParent parent) {
        // Hands the parent's markDirty to the builder, so the builder's edits notify the enclosing
        // builder.
        return new PurchaseOfferBuilder(parent::markDirty);
    }

    @Override
    public PurchaseOfferBuilder newBuilderForType() {
        return new PurchaseOfferBuilder();
    }

    @Override
    public PurchaseOfferBuilder toBuilder() {
        return new PurchaseOfferBuilder().mergeFrom(this);
    }

    @Override
    public PurchaseOffer getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
