package unnamed;

/**
 * What a setting plays (ToneInfo field 1): the operator's standard tone, one tone, tones in turn
 * (shuffle) or a playlist. On the wire each is its ordinal.
 */
public enum ToneType {
    STANDARD,
    TONE,
    SHUFFLE,
    PLAYLIST;

    /**
     * Null for an unknown number.
     */
    public static ToneType forNumber(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
