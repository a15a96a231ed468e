package unnamed;

import androidx.work.Logger;

/**
 * Holds the log tag for enqueueing.
 */
public abstract class EnqueueLogTag {

    /**
     * Tag for log messages about enqueueing work.
     */
    public static final String TAG = Logger.tagWithPrefix("EnqueueRunnable");
}
