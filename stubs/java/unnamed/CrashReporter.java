package unnamed;

/**
 * Stand-in for the Crashlytics entry point (firebase-crashlytics is not served here): it keeps the
 * custom keys that crash reports would carry. Extended with the controller that RunnableWrapper's
 * kind 1 (a non-fatal event) reaches into.
 */
public final class CrashReporter {

    public final CrashCore core;
    public final CrashController controller = new CrashController();

    public CrashReporter(CrashCore core) {
        this.core = core;
    }

    public void setCustomKey(String key, String value) {
        core.customKeys.put(key, value);
    }
}
