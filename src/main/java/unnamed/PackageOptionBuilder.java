/*
 * Holds PackageOption's fields and presence bits as they are set or merged. mergeFrom takes only
 * the fields that are present in the other message, and buildPartial copies everything into a new
 * PackageOption.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Builder of PackageOption.
 */
public final class PackageOptionBuilder extends GeneratedMessageV3.Builder<PackageOptionBuilder> {
    public int bits;
    public Object packageId = "";
    public Object title = "";
    public float contentPrice;
    public int bestValue;
    public boolean repurchaseAllowed;
    public int toneCount;
    public UnitType unit = UnitType.UNKNOWN_UNIT;
    public boolean selected;

    public PackageOptionBuilder() {
    }

    public PackageOptionBuilder(ContactData.BuilderOwner parent) {
        super(parent);
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.packageOptionFieldAccessorTable.ensureFieldAccessorsInitialized(PackageOption.class, PackageOptionBuilder.class);
    }

    @Override
    public PackageOption getDefaultInstanceForType() {
        return PackageOption.DEFAULT_INSTANCE;
    }

    @Override
    public PackageOption build() {
        PackageOption option = buildPartial();
        if (!option.isInitialized()) {
            throw newUninitializedMessageException(option);
        }
        return option;
    }

    @Override
    public PackageOption buildPartial() {
        // The constructor takes the builder's unknown fields.
        PackageOption option = new PackageOption(this);
        // The bits are copied as they are, so the check in build sees exactly which fields were
        // set.
        option.bits = this.bits;
        option.packageId = this.packageId;
        option.title = this.title;
        option.contentPrice = this.contentPrice;
        option.bestValue = this.bestValue;
        option.repurchaseAllowed = this.repurchaseAllowed;
        option.toneCount = this.toneCount;
        option.unit = this.unit;
        option.selected = this.selected;
        onBuilt();
        return option;
    }

    public PackageOptionBuilder mergeFrom(PackageOption other) {
        // The two bit sets are or'd. A field present in other takes other's value, and one absent
        // there keeps this builder's value. For example, this.bits 0x03 and other.bits 0x05 give
        // 0x07, with packageId and contentPrice from other and title kept.
        this.bits |= other.bits;
        this.packageId = (other.bits & 1) != 0 ? other.packageId : this.packageId;
        this.title = (other.bits & 2) != 0 ? other.title : this.title;
        this.contentPrice = (other.bits & 4) != 0 ? other.contentPrice : this.contentPrice;
        this.bestValue = (other.bits & 8) != 0 ? other.bestValue : this.bestValue;
        this.repurchaseAllowed = (other.bits & 0x10) != 0 ? other.repurchaseAllowed : this.repurchaseAllowed;
        this.toneCount = (other.bits & 0x20) != 0 ? other.toneCount : this.toneCount;
        this.unit = (other.bits & 0x40) != 0 ? other.unit : this.unit;
        this.selected = (other.bits & 0x80) != 0 ? other.selected : this.selected;
        mergeUnknownFields(other.getUnknownFields());
        // Lets a parent builder, if any, know this one changed.
        onChanged();
        return this;
    }
}
