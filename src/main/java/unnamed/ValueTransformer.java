/*
 * Maps one TransformableValue to another.
 */
package unnamed;

public interface ValueTransformer {
    TransformableValue transform(final TransformableValue p0);
}
