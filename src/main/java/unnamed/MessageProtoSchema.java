/*
 * Bundles what the runtime needs to handle one message class: its schema info, how to make
 * instances, and the handlers for list, map, unknown and extension fields. The class only holds
 * these parts.
 */
package unnamed;

/**
 * Schema of a message from its schema info and the runtime's parts (extensions null where the
 * syntax has none).
 */
public final class MessageProtoSchema implements ProtoSchema {
    public final MessageSchemaInfo info;
    public final InstanceFactory instanceFactory;
    public final ListFieldHandler listFields;
    public final UnknownFieldsSchema unknownFields;
    public final ExtensionsHandler extensions;
    public final MapFieldHandler mapFields;

    public MessageProtoSchema(MessageSchemaInfo info, InstanceFactory instanceFactory, ListFieldHandler listFields,
            UnknownFieldsSchema unknownFields, ExtensionsHandler extensions, MapFieldHandler mapFields) {
        this.info = info;
        this.instanceFactory = instanceFactory;
        this.listFields = listFields;
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.mapFields = mapFields;
    }

    /**
     * A static factory that passes its arguments straight to the constructor in the same order,
     * adding no checks, so null arguments pass through.
     */
    public static MessageProtoSchema create(MessageSchemaInfo info, InstanceFactory instanceFactory, ListFieldHandler listFields,
            UnknownFieldsSchema unknownFields, ExtensionsHandler extensions, MapFieldHandler mapFields) {
        return new MessageProtoSchema(info, instanceFactory, listFields, unknownFields, extensions, mapFields);
    }
}
