package unnamed;

/**
 * The kind of ringback tone a setting plays (ToneInfo field 1): the operator's standard tone, the
 * listed tones, or the whole library shuffled. The wire numbers are lost; these are the ones this
 * build and its server stand-in use.
 */
public enum ToneType {
    STANDARD,
    TONE,
    SHUFFLE;

    /** The type of a wire number, or null for an unknown one. */
    public static ToneType forNumber(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
