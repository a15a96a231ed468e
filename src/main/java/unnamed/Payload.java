package unnamed;

/**
 * The payload a ValueHolder2 holds.
 */
public interface Payload {
}
