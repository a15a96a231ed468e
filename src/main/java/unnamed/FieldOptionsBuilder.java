/*
 * Accumulates field options by merging messages into a builder, copying only the fields whose
 * presence bit is set in the source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of FieldOptions: the fields merged in, with FieldOptions' presence bits.
 */
public final class FieldOptionsBuilder extends BuilderBase implements ProtoBuilder {
    public int bitField0;
    public CType ctype = CType.STRING;
    public boolean packed;
    public boolean deprecated;
    public boolean lazy;
    public Object stringValue = "";
    public boolean weak;
    public final List uninterpretedOptions = new ArrayList();

    public FieldOptionsBuilder() {
        super(null);
    }

    public FieldOptionsBuilder(BuilderParent parent) {
        super(parent);
    }

    /** Takes each field the other message has set; its uninterpreted options are added. */
    public void mergeFrom(FieldOptions other) {
        // The shared default instance has nothing set, so merging it changes nothing.
        if (other == FieldOptions.DEFAULT_INSTANCE) {
            return;
        }
        // Bits: 0x1 ctype, 0x2 packed, 0x4 lazy, 0x8 deprecated, 0x10 stringValue, 0x20 weak; an
        // unset field keeps this builder's value.
        if ((other.bitField0 & 1) == 1) {
            ctype = other.ctype;
        }
        if ((other.bitField0 & 2) == 2) {
            packed = other.packed;
        }
        if ((other.bitField0 & 8) == 8) {
            deprecated = other.deprecated;
        }
        if ((other.bitField0 & 4) == 4) {
            lazy = other.lazy;
        }
        if ((other.bitField0 & 16) == 16) {
            stringValue = other.stringValue;
        }
        if ((other.bitField0 & 32) == 32) {
            weak = other.weak;
        }
        // Bits are ORed, so a field set earlier stays marked: bits 0x1 merged with 0x6 give 0x7.
        bitField0 |= other.bitField0;
        uninterpretedOptions.addAll(other.uninterpretedOptions);
        mergeUnknownFields(other.unknownFields);
    }
}
