package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The custom keys of the user metadata (PlatformBridge's metadata role): each key and value is
 * trimmed and cut to maxLength characters.
 */
public final class KeyValueStore {
    public final int maxLength;
    public final Map<String, String> keys = new HashMap<>();

    public KeyValueStore(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Stores the value; false when the key already holds it. */
    public synchronized boolean put(String key, String value) {
        String storedKey = cut(key);
        String storedValue = value == null ? "" : cut(value);
        if (storedValue.equals(this.keys.get(storedKey))) {
            return false;
        }
        this.keys.put(storedKey, storedValue);
        return true;
    }

    public synchronized Map<String, String> getKeys() {
        return new HashMap<>(this.keys);
    }

    private String cut(String text) {
        String trimmed = text.trim();
        return trimmed.length() > this.maxLength ? trimmed.substring(0, this.maxLength) : trimmed;
    }
}
