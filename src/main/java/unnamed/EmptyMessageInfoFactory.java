package unnamed;

/**
 * Supports no message class; stands where no other schema info source can be loaded.
 */
public final class EmptyMessageInfoFactory implements MessageInfoSource {
    @Override
    public boolean isSupported(Class cls) {
        return false;
    }

    @Override
    public MessageSchemaInfo getMessageInfo(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }
}
