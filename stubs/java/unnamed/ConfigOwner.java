package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Crashlytics' report writer (firebase-crashlytics is not served here): it keeps the
 * non-fatal events persisted for a session, as the reports would carry them.
 */
public final class ConfigOwner {

    public final List<Object[]> nonFatalEvents = new ArrayList<>();

    public synchronized void persistNonFatal(Throwable throwable, Thread thread, String sessionId, String type, long timestampSeconds, boolean includeAllThreads) {
        nonFatalEvents.add(new Object[] {throwable, thread, sessionId, type, timestampSeconds, includeAllThreads});
    }
}
