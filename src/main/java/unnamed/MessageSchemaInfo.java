package unnamed;

/**
 * What the runtime knows of a message class's layout: its syntax, flags and default instance.
 */
public interface MessageSchemaInfo {
}
