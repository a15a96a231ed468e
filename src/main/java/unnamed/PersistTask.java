package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Kind 1: saves the keys of a user metadata bridge (PlatformBridge) when they changed since the
 * last save, and frees the bridge's slot for the next task.
 */
public final class PersistTask implements Runnable {
    public final int kind;
    public final PlatformBridge bridge;

    public PersistTask(int kind, PlatformBridge bridge) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        ((AtomicReference) this.bridge.secondary).set(null);
        AtomicMarkableReference reference = (AtomicMarkableReference) this.bridge.primary;
        Map<String, String> keys = null;
        synchronized (this.bridge) {
            if (reference.isMarked()) {
                keys = ((KeyValueStore) reference.getReference()).getKeys();
                reference.set(reference.getReference(), false);
            }
        }
        if (keys != null) {
            ((UserMetadataStore) this.bridge.extra).save(keys, this.bridge.flag);
        }
    }
}
