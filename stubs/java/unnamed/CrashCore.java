package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Crashlytics core (firebase-crashlytics is not served here). */
public final class CrashCore {

    public final CollectionArbiter collectionArbiter;
    public final Map<String, String> customKeys = Collections.synchronizedMap(new HashMap<>());

    public CrashCore(CollectionArbiter collectionArbiter) {
        this.collectionArbiter = collectionArbiter;
    }
}
