package unnamed;

/**
 * Binds a list row's views to its item.
 */
public interface ItemListener {
    void bind(int position, Object item);

    default void onRecycle() {
    }
}
