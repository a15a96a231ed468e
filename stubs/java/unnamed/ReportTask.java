package unnamed;

/**
 * Stand-in for Crashlytics' crash-time report step (firebase-crashlytics is not served here): the
 * controller whose reports are sent once the settings come (TaggedHolder kind 0), and whether the
 * crashed session's reports go at once.
 */
public final class ReportTask {

    public final CrashController controller;
    public final boolean sendImmediately;

    public ReportTask(CrashController controller, boolean sendImmediately) {
        this.controller = controller;
        this.sendImmediately = sendImmediately;
    }
}
