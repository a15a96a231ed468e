package unnamed;

/**
 * The listener that a renderer sets on its frame sink's output stream.
 */
public interface SinkListenerAdapter extends SinkListener {
}
