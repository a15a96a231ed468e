package unnamed;

/**
 * What a message and its builder both are (its fields are read from the classes themselves).
 */
public interface MessageOrBuilder {
}
