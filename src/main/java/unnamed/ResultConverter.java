/*
 * Converts a value into the boxed form of a Kotlin Result. A FailedOutcome becomes a failure
 * wrapping its cause; any other value passes through unchanged as a success.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ResultConverter {
    public static final Object toResult(Object value) {
        if (value instanceof FailedOutcome) {
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(((FailedOutcome) value).cause);
            value = failure;
        } else {
            // a successful Result is the value itself
        }
        return value;
    }
}
