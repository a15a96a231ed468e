/*
 * An unchecked exception that carries a message and the ClassCastException that caused it.
 */
package unnamed;

public final class CastFailureException extends RuntimeException {
    public CastFailureException(String str, ClassCastException classCastException) {
        super(str, classCastException);
    }
}
