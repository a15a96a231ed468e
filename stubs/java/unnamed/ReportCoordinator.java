package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for Crashlytics' reporting coordinator (firebase-crashlytics is not served here): it
 * sends the non-fatal events that the report writer keeps, those of one session or all of them.
 */
public final class ReportCoordinator {

    public final ConfigOwner writer;
    public final List<Object[]> sent = new ArrayList<>();

    public ReportCoordinator(ConfigOwner writer) {
        this.writer = writer;
    }

    /**
     * sessionId null sends every session's events; the task ends once they are sent.
     */
    public Task<Void> sendReports(String sessionId, Executor executor) {
        return Tasks.call(executor, () -> {
            synchronized (writer) {
                Iterator<Object[]> events = writer.nonFatalEvents.iterator();
                while (events.hasNext()) {
                    Object[] event = events.next();
                    if (sessionId == null || sessionId.equals(event[2])) {
                        sent.add(event);
                        events.remove();
                    }
                }
            }
            return null;
        });
    }
}
