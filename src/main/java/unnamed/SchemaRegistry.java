/*
 * Builds and caches one protobuf schema per message class. schemaFor checks that the class is a
 * generated message type and reads its layout from the provider's message-info factory. From the
 * layout flags and syntax it picks either a message-set schema or a regular message schema, using
 * lite or full handlers. The shared ConcurrentHashMap means all threads reuse the first schema
 * stored for a class.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE;
    /**
     * Keyed by message Class. Entries are only added, never removed.
     */
    public final ConcurrentHashMap schemas;
    public final ProtoSchemaProvider factory;

    static {
        INSTANCE = new SchemaRegistry();
    }

    public SchemaRegistry() {
        this.schemas = new ConcurrentHashMap();
        try {
            this.factory = new ProtoSchemaProvider();
        }
        catch(Throwable thrown) {
            // sneakyThrow rethrows whatever the provider constructor throws without wrapping it,
            // even a checked exception, and without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public final ProtoSchema schemaFor(Class messageType) {
        Charset charset = StandardCharsets.UTF_8;
        if(messageType == null) {
            throw new NullPointerException("messageType");
        }
        // The lookup is lock-free. A cache miss computes a schema with no lock held, so two
        // threads may build one for the same class at once.
        ConcurrentHashMap schemas = this.schemas;
        ProtoSchema schema = (ProtoSchema) schemas.get(messageType);
        if(schema == null) {
            Class generatedMessageClass = SchemaUtils.generatedMessageClass;
            // Lite messages always pass. Other classes must extend the full generated-message
            // class when it is present; if it is null, this check accepts any class.
            if(!GeneratedLiteMessage.class.isAssignableFrom(messageType)) {
                Class messageClass = SchemaUtils.generatedMessageClass;
                if(messageClass != null && !messageClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            MessageSchemaInfo layout = this.factory.messageInfoFactory.getMessageInfo(messageType);
            RawMessageLayout rawLayout = (RawMessageLayout) layout;
            // flag 2 selects the message-set schema
            if((rawLayout.flags & 2) == 2) {
                boolean isLite = GeneratedLiteMessage.class.isAssignableFrom(messageType);
                BaseMessage defaultInstance = rawLayout.defaultInstance;
                if(isLite) {
                    UnknownFieldsSchema unknownFields = SchemaUtils.liteUnknownFieldsSchema;
                    ExtensionsHandler extensions = ExtensionsHandlers.lite;
                    schema = new MessageSetProtoSchema(unknownFields, extensions, defaultInstance);
                }
                else {
                    UnknownFieldsSchema unknownFields = SchemaUtils.unknownFieldsSchema;
                    ExtensionsHandler extensions = ExtensionsHandlers.full;
                    // The full extensions handler can be null, and a full schema cannot be built
                    // without it.
                    if(extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new MessageSetProtoSchema(unknownFields, extensions, defaultInstance);
                }
            }
            else if(GeneratedLiteMessage.class.isAssignableFrom(messageType)) {
                // Syntax 1 layouts get the lite extensions handler. Any other syntax gets null, so
                // that schema handles no extensions.
                schema = rawLayout.syntax() == 1
                        ? MessageProtoSchema.create(layout, InstanceFactories.lite, ListFieldHandlers.lite, SchemaUtils.liteUnknownFieldsSchema, ExtensionsHandlers.lite, MapFieldHandlers.lite)
                        : MessageProtoSchema.create(layout, InstanceFactories.lite, ListFieldHandlers.lite, SchemaUtils.liteUnknownFieldsSchema, null, MapFieldHandlers.lite);
            }
            else if(rawLayout.syntax() == 1) {
                InstanceFactory instanceFactory = InstanceFactories.full;
                ListFieldHandler listHandler = ListFieldHandlers.full;
                UnknownFieldsSchema unknownFields = SchemaUtils.unknownFieldsSchema;
                ExtensionsHandler extensions = ExtensionsHandlers.full;
                if(extensions == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = MessageProtoSchema.create(layout, instanceFactory, listHandler, unknownFields, extensions, MapFieldHandlers.full);
            }
            else {
                // Layouts with syntax other than 1 use the unknown-fields schema variant without
                // extensions and a null extensions handler.
                schema = MessageProtoSchema.create(layout, InstanceFactories.full, ListFieldHandlers.full, SchemaUtils.unknownFieldsSchemaWithoutExtensions, null, MapFieldHandlers.full);
            }
            // If another thread stored a schema first, putIfAbsent returns it and it is used
            // instead. Every caller then gets the same instance, and the locally built one is
            // dropped.
            ProtoSchema existing = (ProtoSchema) schemas.putIfAbsent(messageType, schema);
            if(existing != null) {
                schema = existing;
            }
        }

        return schema;
    }

    /**
     * The unchecked cast lets callers throw any Throwable. The declared return type only lets it
     * be written as "throw sneakyThrow(...)", and it never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
