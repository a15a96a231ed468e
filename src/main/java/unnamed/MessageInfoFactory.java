/*
 * Supplies schema information for lite protobuf message classes through one shared instance. A
 * class is supported when it is a GeneratedLiteMessage subtype. For such a class the default
 * instance is asked to build its message info.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public boolean isSupported(Class cls) {
        return GeneratedLiteMessage.class.isAssignableFrom(cls);
    }

    @Override
    public MessageSchemaInfo getMessageInfo(Class cls) {
        if (!GeneratedLiteMessage.class.isAssignableFrom(cls)) {
            // An unsupported class fails at once, with its name in the message.
            throw new IllegalArgumentException("Unsupported message type: " + cls.getName());
        }
        try {
            return (MessageSchemaInfo) GeneratedLiteMessage.defaultInstanceOf(cls.asSubclass(GeneratedLiteMessage.class))
                    .invoke(MessageMethod.BUILD_MESSAGE_INFO);
        } catch (Exception e) {
            // Any failure during lookup or invocation is rethrown as an unchecked exception that
            // names the class and keeps the cause.
            RuntimeException runtimeException = new RuntimeException(
                    "Unable to get message info for " + cls.getName(), (Throwable)e);
            throw runtimeException;
        }
    }
}
