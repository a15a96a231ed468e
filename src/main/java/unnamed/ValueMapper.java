/*
 * Single-method function that turns one object into another.
 */
package unnamed;

public interface ValueMapper {
    Object apply(Object value);
}
