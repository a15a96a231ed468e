package unnamed;

/**
 * A text row's label worked out when the row is bound; a cacheable one is resolved once.
 */
public interface TextResolver {
    String resolve();

    boolean isCacheable();
}
