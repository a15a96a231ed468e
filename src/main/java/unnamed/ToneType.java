package unnamed;

/**
 * What a setting plays (ToneInfo field 1): the operator's standard tone, one tone, tones in turn
 * (shuffle) or a playlist. The wire numbers are lost; these, equal to the ordinals, are the ones
 * this build and its server stand-in use.
 */
public enum ToneType {
    STANDARD,
    TONE,
    SHUFFLE,
    PLAYLIST;

    /**
     * Null for a number this build does not know.
     */
    public static ToneType forNumber(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
