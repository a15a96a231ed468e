package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

/**
 * A coroutine with its parent's context, started active or lazily; a DelegatingChannel is one.
 */
public abstract class CoroutineBase extends AbstractCoroutine<Object> {

    protected CoroutineBase(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    /**
     * The message of the cancellation that a cancel without a cause makes.
     */
    protected final String cancellationMessage() {
        return cancellationExceptionMessage();
    }

    public abstract void cancelInternal(CancellationException cause);
}
