/*
 * Builds a descriptor file once, in a static block, and exposes four message descriptors by
 * position, each paired with a FieldAccessorTable of field names. All descriptor fields read the
 * shared registry, so the static block has to leave it non-null before they are initialized.
 */
package unnamed;

public abstract class ContentSchemas {

    public static ProtoFileDescriptor registry;

    static {
        // Static initializers run in textual order, so this block runs before the descriptor
        // fields below read registry.
        String[] pathDeps = {"", ""};
        DescriptorAssigner dynamicSchemaFactory = new DescriptorAssigner(11);
        ProtoFileDescriptor.buildFrom(pathDeps, new ProtoFileDescriptor[0], dynamicSchemaFactory);
    }

    /**
     * Message types are fetched by index 0 to 3, so these indexes must follow the order of message
     * types in the built file.
     */
    public static final ProtoMessageDescriptor toneDescriptor = (ProtoMessageDescriptor) registry.getMessageTypes().get(0);

    public static final FieldAccessorTable toneSchema = new FieldAccessorTable(toneDescriptor, new String[]{"Tone", "TotalCount"});

    public static final ProtoMessageDescriptor trackDescriptor = (ProtoMessageDescriptor) registry.getMessageTypes().get(1);

    public static final FieldAccessorTable trackSchema = new FieldAccessorTable(trackDescriptor, new String[]{"", "Artist", "Title", "GenreCode", "GenreName", "Cover", "Prelisten", "Price", "", "ExpireDate", "UgcToken", "NumericShortCode", "TextualShortCode", "PrelistenAlternativeAudio"});

    public static final ProtoMessageDescriptor shopDescriptor = (ProtoMessageDescriptor) registry.getMessageTypes().get(2);

    public static final FieldAccessorTable shopSchema = new FieldAccessorTable(shopDescriptor, new String[]{"Shop"});

    public static final ProtoMessageDescriptor imageDescriptor = (ProtoMessageDescriptor) registry.getMessageTypes().get(3);

    public static final FieldAccessorTable imageSchema = new FieldAccessorTable(imageDescriptor, new String[]{"", "Title", "Image"});
}
