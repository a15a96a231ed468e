package unnamed;

/**
 * Maps an animation's fraction (and a second value) to another float.
 */
public abstract class FloatMapping {
    public abstract float apply(float fraction, float value);
}
