package unnamed;

/**
 * Stand-in for the file entry of a Crashlytics report (firebase-crashlytics is not served here):
 * the base of NamedFile, a file's name and contents.
 */
public abstract class ReportFile {
}
