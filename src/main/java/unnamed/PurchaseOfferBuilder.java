/*
 * A mutable mirror of PurchaseOffer's fields and presence bits. buildPartial copies them into a
 * new message, and build also rejects one that reports itself uninitialized.
 * mergeFrom(PurchaseOffer) overwrites only the present scalars and appends packages.
 * mergeFrom(stream) parses through PurchaseOffer.PARSER and merges the result, even when parsing
 * fails part way.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of PurchaseOffer; the purchase-options request parses its response with it.
 */
public final class PurchaseOfferBuilder extends GeneratedMessageV3.Builder<PurchaseOfferBuilder> {
    public int bits;
    public Object rbtId = "";
    public float price;
    public int credits;
    public List<PackageOption> packages = Collections.emptyList();

    public PurchaseOfferBuilder() {
    }

    public PurchaseOfferBuilder(ContactData.BuilderOwner parent) {
        super(parent);
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.purchaseOfferFieldAccessorTable.ensureFieldAccessorsInitialized(PurchaseOffer.class, PurchaseOfferBuilder.class);
    }

    @Override
    public PurchaseOffer getDefaultInstanceForType() {
        return PurchaseOffer.DEFAULT_INSTANCE;
    }

    @Override
    public PurchaseOffer build() {
        PurchaseOffer offer = buildPartial();
        if (!offer.isInitialized()) {
            throw newUninitializedMessageException(offer);
        }
        return offer;
    }

    @Override
    public PurchaseOffer buildPartial() {
        PurchaseOffer offer = new PurchaseOffer(this);
        offer.bits = this.bits;
        offer.rbtId = this.rbtId;
        offer.price = this.price;
        offer.credits = this.credits;
        // Copies the list, so later additions on this builder do not reach a message already
        // built.
        offer.packages = Collections.unmodifiableList(new ArrayList<>(this.packages));
        // Lets the base builder know a message was produced from it.
        onBuilt();
        return offer;
    }

    public PurchaseOfferBuilder mergeFrom(PurchaseOffer other) {
        // Only fields marked present in other replace this builder's values; absent ones leave
        // them as they are.
        if ((other.bits & 1) == 1) {
            this.rbtId = other.rbtId;
        }
        if ((other.bits & 2) == 2) {
            this.price = other.price;
        }
        if ((other.bits & 4) == 4) {
            this.credits = other.credits;
        }
        // Presence accumulates. Builder bits 1 merged with other bits 4 gives 5.
        this.bits |= other.bits;
        if (!other.packages.isEmpty()) {
            // A fresh list is made because this.packages may be the unmodifiable empty default.
            // This builder's packages come first, then other's.
            List<PackageOption> list = new ArrayList<>(this.packages);
            list.addAll(other.packages);
            this.packages = list;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public PurchaseOfferBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        PurchaseOffer parsed = null;
        try {
            parsed = (PurchaseOffer) PurchaseOffer.PARSER.parsePartialFrom(input, registry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure, the partial message is kept for the finally block to merge
            // before the error is rethrown as an IOException.
            parsed = (PurchaseOffer) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            // parsed stays null if the parser threw before producing any message; then nothing is
            // merged.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }
}
