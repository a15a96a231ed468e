package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Hands an intent that could not be delivered to its service again, in the foreground where
 * forced; the result's code is the service that was started (null where none takes it).
 */
public final class RetryLauncher {
    private RetryLauncher() {
    }

    public static StepResult launch(Context context, Intent intent, boolean force) {
        ComponentName started = force && Build.VERSION.SDK_INT >= 26
                ? context.startForegroundService(intent)
                : context.startService(intent);
        return new StepResult(started);
    }
}
