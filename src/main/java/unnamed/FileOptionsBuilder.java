/*
 * Accumulates file options by merging messages into a builder: each field is copied only when its
 * presence bit is set in the source, the bits are combined, repeated options are appended and
 * unknown fields merged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of FileOptions: the fields merged in, with FileOptions' presence bits.
 */
public final class FileOptionsBuilder extends GeneratedBuilder implements MessageMerger {
    /**
     * Presence bits, from 0x1 for javaPackage up to 0x400 for deprecated, one per field in the
     * declaration order below.
     */
    public int bitField0;
    public Object javaPackage = "";
    public Object javaOuterClassname = "";
    public boolean javaMultipleFiles;
    public boolean ccGenericServices;
    public boolean phpGenericServices;
    public OptimizeMode optimizeFor = OptimizeMode.SPEED;
    public Object goPackage = "";
    public boolean ccEnableArenas;
    public boolean objcClassPrefix;
    public boolean csharpNamespace;
    public boolean deprecated;
    public final List uninterpretedOptions = new ArrayList();

    public FileOptionsBuilder() {
        super(null);
    }

    public FileOptionsBuilder(BuilderParent parent) {
        super(parent);
    }

    /** Takes each field the other message has set; its uninterpreted options are added. */
    public void mergeFrom(FileOptions other) {
        // Identity check against the shared default instance, which has no bits set, so it returns
        // before touching the lists or unknown fields.
        if (other == FileOptions.DEFAULT_INSTANCE) {
            return;
        }
        int bits = other.bitField0;
        if ((bits & 1) == 1) {
            javaPackage = other.javaPackage;
        }
        if ((bits & 2) == 2) {
            javaOuterClassname = other.javaOuterClassname;
        }
        if ((bits & 4) == 4) {
            javaMultipleFiles = other.javaMultipleFiles;
        }
        if ((bits & 8) == 8) {
            ccGenericServices = other.ccGenericServices;
        }
        if ((bits & 16) == 16) {
            phpGenericServices = other.phpGenericServices;
        }
        if ((bits & 0x20) == 0x20) {
            optimizeFor = other.optimizeFor;
        }
        if ((bits & 0x40) == 0x40) {
            goPackage = other.goPackage;
        }
        if ((bits & 0x80) == 0x80) {
            ccEnableArenas = other.ccEnableArenas;
        }
        if ((bits & 0x100) == 0x100) {
            objcClassPrefix = other.objcClassPrefix;
        }
        if ((bits & 0x200) == 0x200) {
            csharpNamespace = other.csharpNamespace;
        }
        if ((bits & 0x400) == 0x400) {
            deprecated = other.deprecated;
        }
        // Earlier bits stay: with 0x1 here and 0x20 from other, the result is 0x21, so both
        // javaPackage and optimizeFor count as set.
        bitField0 |= bits;
        // Uninterpreted options accumulate across merges instead of being replaced.
        uninterpretedOptions.addAll(other.uninterpretedOptions);
        mergeUnknownFields(other.unknownFields);
    }
}
