package unnamed;

import java.util.List;

/**
 * The description of a message type: its name (a String, or Utf8Bytes as read), its fields,
 * extensions, nested types, enum types, extension ranges and oneof declarations.
 */
public final class MessageProto extends ProtoMessage {
    public Object name;
    public final List fields;
    public final List extensions;
    public final List nestedTypes;
    public final List enumTypes;
    public final List extensionRanges;
    public final List oneofDecls;

    public MessageProto(Object name, List fields, List extensions, List nestedTypes, List enumTypes,
            List extensionRanges, List oneofDecls) {
        this.name = name;
        this.fields = fields;
        this.extensions = extensions;
        this.nestedTypes = nestedTypes;
        this.enumTypes = enumTypes;
        this.extensionRanges = extensionRanges;
        this.oneofDecls = oneofDecls;
    }

    public final int getOneofDeclCount() {
        return oneofDecls.size();
    }
}
