/*
 * Turns a remote config key's stored string into a typed value, so one class serves every plain
 * key. Each constructor fixes the kind and, for durations, the unit. parse then returns a Boolean,
 * Integer, ClockInfo, Double or the string itself.
 */
package unnamed;

import java.time.Duration;
import java.time.format.DateTimeParseException;
import java.util.concurrent.TimeUnit;

/**
 * A remote config key of a plain kind: 0 boolean, 1 integer, 2 duration (an ISO-8601 string, or a
 * number in the key's unit), 3 decimal, 4 string.
 */
public class ConfigKey extends CachedPreference {
    public final int kind;
    public final TimeUnit unit;

    public ConfigKey(String key, boolean defaultValue) {
        super(defaultValue, key);
        kind = 0;
        unit = null;
    }

    public ConfigKey(String key, int defaultValue) {
        super(defaultValue, key);
        kind = 1;
        unit = null;
    }

    public ConfigKey(int kind, String key, String defaultValue) {
        // A kind 2 default is parsed at once, so an invalid ISO-8601 default fails when the key is
        // created. For example, PT30S gives 30000 ms.
        super(kind == 2 ? parseDuration(defaultValue) : defaultValue, key);
        this.kind = kind;
        unit = null;
    }

    public ConfigKey(String key, int amount, TimeUnit unit) {
        // For example, 5 with TimeUnit.MINUTES stores 300000 ms.
        super(new ClockInfo(unit.toMillis(amount)), key);
        kind = 2;
        this.unit = unit;
    }

    /**
     * The subscription's price, a decimal key: the register hint and the trial refusal show it.
     */
    public ConfigKey() {
        super(0.0d, "subscription.price");
        kind = 3;
        unit = null;
    }

    public static ClockInfo parseDuration(String str) {
        try {
            return new ClockInfo(Duration.parse(str).toMillis());
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public Object parse(String str) {
        switch (kind) {
            case 0:
                return Boolean.parseBoolean(str);
            case 1:
                return Integer.valueOf(str);
            case 2:
                // With a unit, the string is a count in that unit, so "90" with SECONDS gives
                // 90000 ms. Without a unit, the string must be ISO-8601.
                return unit == null ? parseDuration(str) : new ClockInfo(unit.toMillis(Long.parseLong(str)));
            case 3:
                return Double.valueOf(str);
            default:
                return str;
        }
    }

    /**
     * Meant for kind 0 keys, whose value is a Boolean.
     */
    public boolean isEnabled() {
        return (Boolean) getValue();
    }

    public int getInt() {
        return (Integer) getValue();
    }
}
