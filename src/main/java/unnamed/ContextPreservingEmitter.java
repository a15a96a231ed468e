/*
 * Forwards each emitted value to a downstream collector and runs that call inside a fixed
 * coroutine context without redispatching. The thread-context state is computed once in the
 * constructor and reused on every emit. emit either passes suspension back to its caller or
 * returns Unit when the downstream finished synchronously.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ContextPreservingEmitter implements ValueCollector {
    public final EmitForwarder collector;

    public final Object threadState;

    public final CoroutineContext context;

    public ContextPreservingEmitter(ValueCollector downstream, CoroutineContext context) {
        this.context = context;
        this.threadState = ThreadContextUtil.contextElements(context);

        collector = new EmitForwarder(downstream, null);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result = CoroutineUtils.withContextUndispatched(context, value, threadState, collector,
                continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
