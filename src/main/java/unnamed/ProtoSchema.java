package unnamed;

/**
 * The schema of one message class, which SchemaRegistry makes once and shares.
 */
public interface ProtoSchema {
}
