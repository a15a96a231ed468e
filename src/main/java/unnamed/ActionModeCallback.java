package unnamed;

/**
 * A running action mode, as the close button of its bar ends it.
 */
public interface ActionModeCallback {
    void finish();
}
