/*
 * Callback that receives a single object.
 */
package unnamed;

public interface ObjectConsumer {
    void accept(Object object);
}
