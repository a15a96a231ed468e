package unnamed;

import java.lang.reflect.Field;

/**
 * Base of the lite protocol messages: each keeps its unknown fields, and each message class holds
 * its default instance (DEFAULT_INSTANCE), which answers the runtime's requests (invoke).
 */
public abstract class GeneratedLiteMessage {
    public UnknownFields unknownFields = UnknownFields.newInstance();

    public abstract Object invoke(MessageMethod method);

    /**
     * The default instance of the message class, read from its DEFAULT_INSTANCE field.
     */
    public static GeneratedLiteMessage defaultInstanceOf(Class<? extends GeneratedLiteMessage> type) {
        try {
            Field field = type.getDeclaredField("DEFAULT_INSTANCE");
            field.setAccessible(true);
            return (GeneratedLiteMessage) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No default instance for " + type.getName(), e);
        }
    }
}
