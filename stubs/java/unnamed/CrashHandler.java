package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Crashlytics' uncaught-exception handler (firebase-crashlytics is not served here):
 * only whether it is handling a crash now.
 */
public final class CrashHandler {

    public final AtomicBoolean handlingCrash = new AtomicBoolean();
}
