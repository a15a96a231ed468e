package unnamed;

/**
 * Holds the log tag for enqueueing.
 */
public abstract class EnqueueLogTag {

    /**
     * Tag for log messages about enqueueing work.
     */
    public static final String TAG = LoggerTags.tagFor("EnqueueRunnable");
}
