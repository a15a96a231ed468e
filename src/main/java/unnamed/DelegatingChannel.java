/*
 * Coroutine that is also a message channel and passes every channel operation to a wrapped
 * channel. Sending, receiving, closing and iteration go straight to delegate. Cancelling this
 * coroutine first cancels the delegate with the same cause and then cancels the coroutine itself.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class DelegatingChannel extends CoroutineBase implements MessageChannel {
    public final MessageChannel delegate;

    public DelegatingChannel(CoroutineContext parentContext, QueueChannel delegate) {
        super(parentContext, true);
        this.delegate = delegate;
    }

    @Override
    public final void cancel(CancellationException cause) {
        // A cancel after the job is already cancelled does nothing.
        if (isCancelled()) {
            return;
        }
        // A null cause is replaced by a JobCancelledException built from cancellationMessage, with
        // this job as its source.
        cancelInternal(cause == null ? new JobCancelledException(cancellationMessage(), null, this) : cause);
    }

    @Override
    public final void invokeOnClose(CloseHandler handler) {
        delegate.invokeOnClose(handler);
    }

    @Override
    public final boolean close(Throwable throwable) {
        return delegate.close(throwable);
    }

    @Override
    public final MessageIterator iterator() {
        return delegate.iterator();
    }

    @Override
    public final Object tryReceive() {
        return delegate.tryReceive();
    }

    @Override
    public final Object trySend(Object e) {
        return delegate.trySend(e);
    }

    @Override
    public final Object send(Object e, Continuation continuation) {
        return delegate.send(e, continuation);
    }

    @Override
    public final boolean isClosedForSend() {
        return delegate.isClosedForSend();
    }

    @Override
    public final Object receiveCatching(CatchingReceiveContinuation continuation) {
        // The delegate's result, which may be the suspension marker, is returned unchanged.
        Object object = this.delegate.receiveCatching(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return object;
    }

    @Override
    public final Object receive(ReceiveContinuation continuation) {
        return delegate.receive(continuation);
    }

    @Override
    public final void cancelInternal(CancellationException cause) {
        // The delegate is cancelled before the coroutine's own cancellation runs.
        delegate.cancel(cause);
        cancelCoroutine(cause);
    }
}
