package unnamed;

/**
 * One end of the range that TaggedHolder kind 17 holds (first and second).
 */
public interface Endpoint {
}
