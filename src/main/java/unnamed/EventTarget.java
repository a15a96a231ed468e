package unnamed;

/**
 * Something events are delivered to (EventSink, EventConsumer).
 */
public interface EventTarget {
}
