package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

/**
 * A channel of messages between coroutines: send and receive (suspending or not), close, cancel.
 */
public interface MessageChannel {
    void cancel(CancellationException cause);

    void invokeOnClose(CloseHandler handler);

    boolean close(Throwable cause);

    MessageIterator iterator();

    Object tryReceive();

    Object trySend(Object element);

    Object send(Object element, Continuation continuation);

    boolean isClosedForSend();

    Object receiveCatching(CatchingReceiveContinuation continuation);

    Object receive(ReceiveContinuation continuation);
}
