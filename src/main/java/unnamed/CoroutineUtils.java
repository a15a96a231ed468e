package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;

/**
 * Coroutine helpers that the flow copies call.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /**
     * Runs block with value in newContext, without dispatching: the thread context elements
     * (threadState) are set for the call and restored after it.
     */
    public static Object withContextUndispatched(CoroutineContext newContext, Object value, Object threadState, Function2 block, Continuation continuation) {
        return ChannelFlowKt.withContextUndispatched(newContext, value, threadState, block, continuation);
    }
}
