package unnamed;

/**
 * Supplies the schema info of the message classes it supports.
 */
public interface MessageInfoSource {
    boolean isSupported(Class cls);

    MessageSchemaInfo getMessageInfo(Class cls);
}
