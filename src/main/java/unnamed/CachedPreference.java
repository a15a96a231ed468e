/*
 * Lazily reads one configuration entry by key from a shared string cache and converts it to a
 * typed value through the subclass's parse. Each instance adds itself to ConfigKeys.listeners when
 * constructed. getValue does the load on its first call and sets loaded, so later calls return the
 * stored value without reading the cache again.
 */
package unnamed;

public abstract class CachedPreference<T> {
    public final String key;
    public final T defaultValue;
    public T value;
    public boolean loaded;

    public CachedPreference(T defaultValue, String key) {
        this.key = key;
        this.defaultValue = defaultValue;
        ConfigKeys.listeners.add(this);
    }

    public abstract T parse(String str);

    public String getString() {
        return (String)getValue();
    }

    public ClockInfo getValueObject() {
        return (ClockInfo)getValue();
    }

    public final T getValue() {
        if (!loaded) {
            String stringValue = (String) ConfigKeys.loadConfigCache().get(key);
            T defVal = defaultValue;
            // A key absent from the cache yields the default value without calling parse.
            if (stringValue == null) {
                value = defVal;
            } else {
                try {
                    value = parse(stringValue);
                } catch (IllegalArgumentException ex) {
                    // Fall back to the default and report the parse failure
                    value = defVal;
                    AnalyticsTracker.logError(ex);
                }
            }
            // Set even after a failed parse, so a bad string is not parsed and logged again on
            // every call.
            loaded = true;
        }
        return value;
    }
}
