package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Emits each value to the downstream collector (ContextPreservingEmitter runs it in the
 * collector's context).
 */
public final class EmitForwarder implements Function2<Object, Continuation, Object> {
    public final ValueCollector downstream;
    public final Object state;

    public EmitForwarder(ValueCollector downstream, Object state) {
        this.downstream = downstream;
        this.state = state;
    }

    @Override
    public Object invoke(Object value, Continuation continuation) {
        return downstream.emit(value, continuation);
    }
}
