package unnamed;

/**
 * What the runtime knows of a message class's layout (RawMessageLayout: its flags and default
 * instance).
 */
public interface MessageSchemaInfo {
}
