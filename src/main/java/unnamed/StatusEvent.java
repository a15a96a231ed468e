package unnamed;

/**
 * An event delivered to a ResultListener.
 */
public class StatusEvent {
}
