package unnamed;

/**
 * Takes each value of an animation (ValueUpdateListener), with the amount the listener was made for.
 */
public interface AnimationTarget {
    void onValueUpdate(float value, float amount);
}
