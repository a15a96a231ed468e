package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Crashlytics controller (firebase-crashlytics is not served here): the open
 * session, the uncaught-crash handler and the writer of non-fatal events that
 * RunnableWrapper's kinds 0 and 1 reach into.
 */
public final class CrashController {

    public CrashHandler crashHandler;
    public final ConfigOwner eventWriter = new ConfigOwner();
    public String currentSessionId;
    public final Map<String, Boolean> sessionMarks = new HashMap<>();

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public synchronized void markSession(String sessionId, Boolean mark) {
        sessionMarks.put(sessionId, mark);
    }
}
