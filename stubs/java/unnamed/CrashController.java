package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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
    /** Opened when the crash reporter starts, as Crashlytics opens one at each app start. */
    public String currentSessionId = new Identifier().toString();
    public final Map<String, Boolean> sessionMarks = new HashMap<>();
    public final ReportCoordinator reportCoordinator = new ReportCoordinator(eventWriter);
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();

    /**
     * Logs the crash to analytics; the app has no analytics connector, so nothing is logged
     * and the task is complete at once.
     */
    public static Task<Void> logAnalyticsEvents(CrashController controller) {
        return Tasks.forResult(null);
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public synchronized void markSession(String sessionId, Boolean mark) {
        sessionMarks.put(sessionId, mark);
    }
}
