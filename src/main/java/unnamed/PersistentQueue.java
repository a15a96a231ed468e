/*
 * Keeps a queue of text entries loaded from one comma-joined preference string. create splits that
 * string and fills items while holding the items lock.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A queue of text entries kept in shared preferences, oldest first; create loads the entries that
 * were saved. Readers lock on items.
 */
public final class PersistentQueue {
    public static final String KEY = "queue";
    public static final String SEPARATOR = ",";

    public final ArrayDeque items = new ArrayDeque();
    public final SharedPreferences preferences;
    public final ScheduledExecutorService executor;

    public PersistentQueue(SharedPreferences preferences, ScheduledExecutorService executor) {
        this.preferences = preferences;
        this.executor = executor;
    }

    public static PersistentQueue create(SharedPreferences preferences, ScheduledExecutorService executor) {
        PersistentQueue queue = new PersistentQueue(preferences, executor);
        // Loading under the lock means a reader that locks items sees either none or all of the
        // saved entries.
        synchronized (queue.items) {
            // A limit of -1 keeps empty pieces, which the check below drops. For example, "a,,b,"
            // gives a and b, and an absent key gives none.
            for (String entry : preferences.getString(KEY, "").split(SEPARATOR, -1)) {
                if (!TextUtils.isEmpty(entry)) {
                    queue.items.add(entry);
                }
            }
        }
        return queue;
    }
}
