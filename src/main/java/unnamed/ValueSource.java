package unnamed;

/**
 * The source of a value that a TaggedValue labels.
 */
public interface ValueSource {
}
