package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the values of a flow (ContextPreservingEmitter hands them on in another context).
 */
public interface ValueCollector extends FlowCollector<Object> {
}
