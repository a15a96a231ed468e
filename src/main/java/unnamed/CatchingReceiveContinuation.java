package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Resumes a coroutine with a received message, or with the channel's close as a result.
 */
public interface CatchingReceiveContinuation extends Continuation<Object> {
}
