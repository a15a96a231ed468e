/*
 * Is itself a MessageInfoSource, so chains can nest; isSupported is true as soon as any source
 * accepts the class.
 */
package unnamed;

/**
 * Asks its sources in order: the first that supports a message class gives its schema info.
 */
public final class MessageInfoFactoryChain implements MessageInfoSource {
    public final MessageInfoSource[] sources;

    public MessageInfoFactoryChain(MessageInfoSource[] sources) {
        this.sources = sources;
    }

    @Override
    public boolean isSupported(Class cls) {
        for (MessageInfoSource source : sources) {
            if (source.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MessageSchemaInfo getMessageInfo(Class cls) {
        // Later sources are never asked once an earlier one supports the class, even if they would
        // give different info.
        for (MessageInfoSource source : sources) {
            if (source.isSupported(cls)) {
                return source.getMessageInfo(cls);
            }
        }
        // Reached when no source supports the class, which includes an empty array; calling
        // isSupported first avoids the exception.
        throw new UnsupportedOperationException("No factory is available for message type: " + cls.getName());
    }
}
