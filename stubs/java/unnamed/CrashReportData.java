package unnamed;

import java.util.List;

/**
 * Stand-in for the data of a Crashlytics crash report (firebase-crashlytics is not served here):
 * the threads, the exception, the app exit info, the signal and the loaded binaries that
 * CrashReportEncoder writes.
 */
public final class CrashReportData extends CrashReport {
    public final List threads;
    public final Object exception;
    public final Object appExitInfo;
    public final Object signal;
    public final List binaries;

    public CrashReportData(List threads, Object exception, Object appExitInfo, Object signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
