package unnamed;

import java.util.Map;

/**
 * The user metadata: its keys (PlatformBridge, one for the custom keys and one, large, for the
 * internal ones) are saved on the worker's queue; the last saved keys of each kind are held.
 */
public final class UserMetadataStore {
    public final WorkerHolder worker;
    public volatile Map<String, String> savedKeys;
    public volatile Map<String, String> savedInternalKeys;

    public UserMetadataStore(WorkerHolder worker) {
        this.worker = worker;
    }

    public void save(Map<String, String> keys, boolean internal) {
        if (internal) {
            this.savedInternalKeys = keys;
        } else {
            this.savedKeys = keys;
        }
    }
}
