/*
 * Gives one shared registry with an empty extensions map, built lazily. getDefaultInstance uses
 * double-checked locking on the volatile cachedInstance. It first calls getEmptyRegistry by
 * reflection on the class from ExtensionRegistryLookup. If that class is absent or the call fails,
 * it falls back to EMPTY_INSTANCE.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class SharedEmptyRegistry {
    public static volatile SharedEmptyRegistry cachedInstance;
    public static final SharedEmptyRegistry EMPTY_INSTANCE;
    public final Map extensions = Collections.emptyMap();

    static {
        try {
            // The result is ignored, and a missing class is swallowed, so static setup goes on
            // either way.
            Class.forName("androidx.datastore.preferences.protobuf.Extension");
        } catch (ClassNotFoundException e) {
        }
        EMPTY_INSTANCE = new SharedEmptyRegistry();
    }

    public static SharedEmptyRegistry getDefaultInstance() {
        SharedEmptyRegistry cachedInstance = SharedEmptyRegistry.cachedInstance;
        if (cachedInstance == null) {
            synchronized (SharedEmptyRegistry.class) {
                // Read again under the lock, so a thread that waited sees the value another thread
                // stored and builds nothing.
                cachedInstance = SharedEmptyRegistry.cachedInstance;
                if (cachedInstance == null) {
                    Class extensionRegistryClass = ExtensionRegistryLookup.extensionRegistryClass;
                    l1:
                    {
                        if (extensionRegistryClass != null) {
                            try {
                                Object reflectedEmptyRegistry = extensionRegistryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
                                // A result of another type throws ClassCastException, which the
                                // catch below turns into the fallback.
                                cachedInstance = (SharedEmptyRegistry) reflectedEmptyRegistry;
                                break l1;
                            } catch (Exception e) {
                            }
                        }
                        cachedInstance = EMPTY_INSTANCE;
                    }
                    // Stored only after the instance is fully chosen, so threads reading the
                    // volatile field without the lock never see a partial value.
                    SharedEmptyRegistry.cachedInstance = cachedInstance;
                }
            }
        }
        return cachedInstance;
    }
}
