package unnamed;

/**
 * Alignment of an image that overflows its view: the share of the overflow moved out of sight at
 * the start of each axis (0 shows the start, 0.5 the centre, 1 the end).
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
