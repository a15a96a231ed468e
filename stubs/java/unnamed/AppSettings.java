package unnamed;

/**
 * Stand-in for Crashlytics' settings (firebase-crashlytics is not served here): the settings that
 * the crash-time report step waits for (TaggedHolder kind 0); no member of them is read.
 */
public final class AppSettings {
}
