/*
 * Builds the descriptor tree for one message type from its proto, and can also stand in as a
 * placeholder for a type whose definition is not available. The normal constructor builds the
 * oneofs first. It then recursively builds nested message descriptors, followed by enum, field and
 * extension entries, and wires each field into its oneof. Last, it registers itself in the file's
 * pool. The placeholder constructor synthesizes a proto that has only a name and one extension
 * range accepting every valid extension number, and it leaves every member array empty. After
 * construction, linkFields walks the tree and links the fields and extensions. The name is read
 * from either a String or UTF-8 bytes, and the decoded String is cached back into the proto when
 * the bytes are valid.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Describes a message type: its fields, extensions, nested types, enum types and oneofs.
 */
public final class MessageDescriptor extends AbstractItem
{
    /**
     * Dot-qualified name: for a placeholder it is the string as given, otherwise
     * EntryNames.qualify builds it from the file, parent and short name.
     */
    public final String fullName;

    public final MessageDescriptor[] nestedTypes;
    public final EnumEntry[] enumTypes;

    public final FieldEntry[] fields;
    public final FieldEntry[] extensions;

    public final OneofEntry[] oneofs;

    public final FileEntry file;

    /**
     * The source proto, or the synthesized one for a placeholder; reading its name may replace the
     * stored bytes with a decoded String.
     */
    public MessageProto proto;

    /**
     * Construct a placeholder descriptor. This class may be used as a placeholder for
     * missing dependencies.
     */
    public MessageDescriptor(final String fullName) throws KeyedException
    {
        final String name;
        final String packageName;
        // Splits at the last dot, so "a.b.Msg" gives name "Msg" and package "a.b"; with no dot the
        // whole string is the name and the package is empty.
        final int pos = fullName.lastIndexOf('.');
        if (pos != -1) {
            name = fullName.substring(pos + 1);
            packageName = fullName.substring(0, pos);
        } else {
            name = fullName;
            packageName = "";
        }

        MessageProtoBuilder builder = new MessageProtoBuilder();
        Objects.requireNonNull(name);
        // Bit 1 in bits records that the name field is set; each bit here pairs with the field
        // assigned right after it.
        builder.bits |= 1;
        builder.name = name;
        builder.onChanged();

        // The placeholder allows any extension number
        ExtensionRangeBuilder rangeBuilder = new ExtensionRangeBuilder();
        rangeBuilder.bits |= 1;
        rangeBuilder.start = 1;
        rangeBuilder.onChanged();
        rangeBuilder.bits |= 2;
        // The range end is exclusive in hasExtensionRange, so this range covers 1 through
        // 536870911.
        rangeBuilder.end = 536870912;
        rangeBuilder.onChanged();
        final ExtensionRangeProto placeholderRange = rangeBuilder.buildPartial();
        // buildPartial does not itself reject missing required fields, so the check is made here
        // and reported through MessageErrors.uninitialized.
        if (!placeholderRange.isInitialized()) {
            throw MessageErrors.uninitialized(placeholderRange);
        }

        RepeatedBuilder rangesBuilder = builder.extensionRangesBuilder;
        if (rangesBuilder == null) {
            // With no repeated-field builder, the range list is copied before the first add unless
            // bit 0x20 shows it is already a private mutable copy; otherwise the range goes
            // through the repeated builder.
            if ((builder.bits & 0x20) != 32) {
                builder.extensionRanges = new ArrayList<>(builder.extensionRanges);
                builder.bits |= 0x20;
            }
            builder.extensionRanges.add(placeholderRange);
            builder.onChanged();
        } else {
            rangesBuilder.addMessage(placeholderRange);
        }

        MessageProto placeholderProto = builder.buildPartial();
        if (!placeholderProto.isInitialized()) {
            throw MessageErrors.uninitialized(placeholderProto);
        }

        this.proto = placeholderProto;
        this.fullName = fullName;
        // Empty arrays make every member loop, such as those in linkFields, do nothing for a
        // placeholder.
        this.nestedTypes = new MessageDescriptor[0];
        this.enumTypes = new EnumEntry[0];
        this.fields = new FieldEntry[0];
        this.extensions = new FieldEntry[0];
        this.oneofs = new OneofEntry[0];

        // The placeholder gets its own FileEntry built from the split-off package name; unlike the
        // other constructor, no addSymbol call is made here.
        this.file = new FileEntry(packageName, this);
    }

    // Create a normal, non-placeholder message.
    public MessageDescriptor(final MessageProto proto, final FileEntry file, final MessageDescriptor parent) throws KeyedException
    {
        this.proto = proto;

        // Invalid UTF-8 bytes are not cached, so they are decoded again on every read.
        Object nameValue = proto.name;
        String name;
        if (nameValue instanceof String) {
            name = (String) nameValue;
        } else {
            Utf8Bytes bytes = (Utf8Bytes) nameValue;
            name = bytes.toUtf8String();
            if (bytes.isValidUtf8()) {
                proto.name = name;
            }
        }
        fullName = EntryNames.qualify(file, parent, name);
        this.file = file;

        // The oneofs exist before any field is built, and each oneof receives its declaration
        // index i.
        oneofs = new OneofEntry[proto.getOneofDeclCount()];
        for(int i = 0; i < proto.getOneofDeclCount(); i++) {
            oneofs[i] = new OneofEntry((OneofProto) proto.oneofDecls.get(i), file, this, i);
        }

        this.nestedTypes = new MessageDescriptor[proto.nestedTypes.size()];
        for(int i = 0; i < proto.nestedTypes.size(); i++) {
            // Each nested type is built recursively with this as parent, so its full name is
            // qualified under this type and it registers in the same pool before this type does.
            this.nestedTypes[i] = new MessageDescriptor((MessageProto) proto.nestedTypes.get(i), file, this);
        }

        enumTypes = new EnumEntry[proto.enumTypes.size()];
        for(int i = 0; i < proto.enumTypes.size(); i++) {
            enumTypes[i] = new EnumEntry((EnumProto) proto.enumTypes.get(i), file, this);
        }

        fields = new FieldEntry[proto.fields.size()];
        for(int i = 0; i < proto.fields.size(); i++) {
            // The last argument separates regular fields (false) from extensions (true); i is the
            // position within that entry's own list.
            fields[i] = new FieldEntry((FieldProto) proto.fields.get(i), file, this, i, false);
        }

        extensions = new FieldEntry[proto.extensions.size()];
        for(int i = 0; i < proto.extensions.size(); i++) {
            extensions[i] = new FieldEntry((FieldProto) proto.extensions.get(i), file, this, i, true);
        }

        for(int i = 0; i < proto.getOneofDeclCount(); i++) {
            OneofEntry oneof = this.oneofs[i];
            // The fieldCount already on each oneof sizes the array; it is then reset to 0 and
            // reused as the fill index in the next loop, so it ends equal to the number of fields
            // placed.
            oneof.fields = new FieldEntry[oneof.fieldCount];
            oneof.fieldCount = 0;
        }
        for(int i = 0; i < proto.fields.size(); i++) {
            FieldEntry field = this.fields[i];
            OneofEntry oneof = field.oneof;
            if (oneof != null) {
                // Fields are visited in declaration order, so each oneof's array lists its members
                // in the same order as fields.
                oneof.fields[oneof.fieldCount++] = field;
            }
        }

        // Registration comes last, after every member and nested descriptor exists.
        file.pool.addSymbol(this);
    }

    @Override
    public final FileEntry getCategory()
    {
        return file;
    }

    @Override
    public final String getTitle()
    {
        return fullName;
    }

    @Override
    public final String getSubtitle()
    {
        // Returns the short, unqualified name, using the same String-or-bytes read as the
        // constructor.
        MessageProto proto = this.proto;
        Object nameValue = proto.name;
        String name;
        if (nameValue instanceof String) {
            name = (String) nameValue;
        } else {
            Utf8Bytes bytes = (Utf8Bytes) nameValue;
            name = bytes.toUtf8String();
            if (bytes.isValidUtf8()) {
                proto.name = name;
            }
        }
        return name;
    }

    @Override
    public final ProtoMessage getDescriptor()
    {
        return proto;
    }

    /** Links the fields and extensions of this type, nested types first. */
    public final void linkFields()
    {
        // The recursion covers the whole nested tree; a placeholder's empty arrays make this a
        // no-op.
        for(MessageDescriptor nested : nestedTypes) {
            nested.linkFields();
        }

        for(FieldEntry field : fields) {
            FieldEntry.link(field);
        }
        for(FieldEntry extension : extensions) {
            FieldEntry.link(extension);
        }
    }

    /**
     * Get a list of this message type's fields.
     */
    public final List getFieldList()
    {
        // Arrays.asList makes a view rather than a copy; the wrapper rejects changes, and the
        // elements are in declaration order.
        return Collections.unmodifiableList(Arrays.asList(fields));
    }

    /** Whether the number lies in one of this type's extension ranges. */
    public final boolean hasExtensionRange(final int number)
    {
        // Start is inclusive and end exclusive; for the placeholder's range (1, 536870912), 1 and
        // 536870911 match but 0 and 536870912 do not, and an empty range list gives false.
        for (ExtensionRangeProto range : (List<ExtensionRangeProto>) proto.extensionRanges) {
            if (range.start <= number && number < range.end) {
                return true;
            }
        }
        return false;
    }
}
