package unnamed;

/**
 * Receives a call when an ObservedItem is attached and another when it is detached.
 */
public interface ChangeListener {
    void onAttached(ObservedItem item);
    void onDetached(ObservedItem item);
}
