/*
 * An abstract one-method converter from an AsyncResult to any object.
 */
package unnamed;

public abstract class Transformer {
    public abstract Object transform(AsyncResult asyncResult);
}
