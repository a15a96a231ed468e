package unnamed;

import com.google.protobuf.GeneratedMessageV3;

/**
 * The runtime's parts that schemas share: the full messages' base class and the unknown field
 * schemas of lite and full messages.
 */
public final class SchemaUtils {
    public static final Class generatedMessageClass = GeneratedMessageV3.class;
    public static final UnknownFieldsSchema liteUnknownFieldsSchema = new UnknownFieldsSchema(true, true);
    public static final UnknownFieldsSchema unknownFieldsSchema = new UnknownFieldsSchema(false, true);
    public static final UnknownFieldsSchema unknownFieldsSchemaWithoutExtensions = new UnknownFieldsSchema(false, false);

    private SchemaUtils() {
    }
}
