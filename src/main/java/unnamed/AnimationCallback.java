package unnamed;

/**
 * What runs when a floating action button's show or hide animation ends: the finisher, told with
 * the button (fab).
 */
public final class AnimationCallback {
    public final Object finisher;
    public final Object fab;

    public AnimationCallback(Object finisher, Object fab) {
        this.finisher = finisher;
        this.fab = fab;
    }
}
