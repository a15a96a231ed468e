/*
 * Firebase component factory whose create returns the instance it was constructed with.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Component factory that hands out one ready-made instance (kind 1).
 */
public final class ConstantFactory implements ComponentFactory {
    public final int kind;
    public final Object instance;

    public ConstantFactory(int kind, Object instance) {
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The same object comes back on every call; the container is not read.
        return instance;
    }
}
