package unnamed;

/**
 * A plain payload, as a RequestBundle is built with.
 */
public class BasicPayload implements Payload {
}
