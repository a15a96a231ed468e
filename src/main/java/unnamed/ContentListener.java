package unnamed;

/**
 * A listener for content put into a view; a ContentReceiver is the one that takes it.
 */
public interface ContentListener {
}
