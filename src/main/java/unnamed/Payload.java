package unnamed;

/**
 * The payload a PayloadHolder holds.
 */
public interface Payload {
}
