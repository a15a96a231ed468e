package unnamed;

import java.io.IOException;

/**
 * Hears how a Loader's load ends: done, cancelled, or failed (which decides whether it is tried
 * again).
 */
public interface LoadCallback {
    void onLoadCompleted(MediaPeriod loadable, long elapsedMs);

    void onLoadCanceled(MediaPeriod loadable, long elapsedMs);

    LoadErrorAction onLoadError(MediaPeriod loadable, IOException error, int errorCount);
}
