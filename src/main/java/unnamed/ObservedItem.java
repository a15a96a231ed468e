package unnamed;

/**
 * An item whose attaching and detaching a ChangeListener observes.
 */
public interface ObservedItem {
}
