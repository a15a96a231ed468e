package unnamed;

/**
 * Stateless encoder for the messagingClientEventExtension field, shared through INSTANCE; encode
 * never returns normally.
 */
public final class MessagingClientEventExtensionEncoder implements ValueEncoder {
    public static final MessagingClientEventExtensionEncoder INSTANCE = new MessagingClientEventExtensionEncoder();

    static {
        FieldDescriptor.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        StringHelper.checkNotNull(obj);
        EncodingContext encodingContext = (EncodingContext) obj2;
        // always fails with a NullPointerException
        throw null;
    }
}
