package unnamed;

/**
 * A player event for one listener, with the metadata that came.
 */
public interface EventCallback {
    void onEvent(Object listener, MetadataEvent metadata);
}
