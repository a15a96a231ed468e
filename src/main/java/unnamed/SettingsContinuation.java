package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * What runs once the crash-time settings are known (TaggedHolder kind 0): it sends the reports and
 * gives the task that ends when they are sent.
 */
public interface SettingsContinuation {
    Task<?> sendCrashReports(Object settings);
}
