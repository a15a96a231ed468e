package unnamed;

/**
 * An amount and its unit, as RbtHelper.getQuantityText words it (e.g. "3 songs").
 */
public final class QuantityInfo {
    /**
     * The unit; RbtHelper words SONG, MINUTE, HOUR and TIME, and NONE has no word.
     */
    public enum Unit {
        NONE,
        SONG,
        MINUTE,
        HOUR,
        TIME
    }

    public Unit unit;
    public int count;
}
