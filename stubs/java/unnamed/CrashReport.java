package unnamed;

/**
 * Stand-in for a Crashlytics crash report (firebase-crashlytics is not served here): the type that
 * CrashReportEncoder encodes; CrashReportData holds its parts.
 */
public abstract class CrashReport {
}
