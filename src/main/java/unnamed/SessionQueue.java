/*
 * Reads the head of a persistent queue and parses it as a pair of credentials.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

public final class SessionQueue {
    public static WeakReference cachedInstance;
    public PersistentQueue queue;

    public SessionQueue(SharedPreferences prefs, ScheduledExecutorService executor) {
    }

    /**
     * Peeks at the head under the list's lock without removing it. A null or empty head gives
     * null. The head is split on "!" with trailing empty parts kept, and only exactly two parts
     * make an entry. For example, "a!b" gives ("a","b"), "a!" gives ("a",""), and "a!b!c" gives
     * null.
     */
    public final synchronized QueueEntry pollCredentials() {
        PersistentQueue queue = this.queue;
        String first;
        synchronized (queue.items) {
            first = (String) queue.items.peek();
        }
        Pattern pattern = QueueEntry.PATTERN;
        if (TextUtils.isEmpty(first)) {
            return null;
        }
        String[] parts = first.split("!", -1);
        if (parts.length == 2) {
            return new QueueEntry(parts[0], parts[1]);
        }
        return null;
    }
}
