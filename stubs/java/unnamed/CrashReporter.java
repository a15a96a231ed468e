package unnamed;

/**
 * Stand-in for the Crashlytics entry point (firebase-crashlytics is not served here): it keeps the
 * custom keys that crash reports would carry.
 */
public final class CrashReporter {

    public final CrashCore core;

    public CrashReporter(CrashCore core) {
        this.core = core;
    }

    public void setCustomKey(String key, String value) {
        core.customKeys.put(key, value);
    }
}
