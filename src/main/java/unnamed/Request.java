package unnamed;

/**
 * What a RequestBuilder builds a media source for.
 */
public interface Request {
}
