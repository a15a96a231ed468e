package unnamed;

/**
 * Where a background image sits in its view, as fractions of the free space on each axis.
 */
public enum IgtCallback {
    CENTER_CENTER(0.5f, 0.5f);

    public final float horizontalBias;
    public final float verticalBias;

    IgtCallback(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
}
