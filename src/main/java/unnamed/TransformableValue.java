package unnamed;

/**
 * A value that a ValueTransformer maps to another.
 */
public interface TransformableValue {
}
