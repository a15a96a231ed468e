/*
 * Checked exception whose constructor rejects a null or empty detail message after the superclass
 * constructor runs.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;


public final class NonEmptyMessageException extends Exception {

    public NonEmptyMessageException(final String message) {
        super(message);

        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }
}
