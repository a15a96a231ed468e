package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The pending time limits of work items: a WorkTimeoutRunnable and a listener for each, both
 * guarded by lock.
 */
public final class WorkTimer {
    public final Object lock = new Object();
    public final Map<WorkSpecId, WorkTimeoutRunnable> timers = new HashMap<>();
    public final Map<WorkSpecId, TimeLimitListener> listeners = new HashMap<>();
}
