package unnamed;

/**
 * A player event, sent to each listener in turn.
 */
public interface Invokable {
    void invoke(Object listener);
}
