package unnamed;

/**
 * The sections of the search screen, in the order of its result slots: tones found by artist, by
 * title, recommended tones, and the recommended tones shown when nothing matched (no request of
 * its own). pageSize is how many results a section asks for.
 */
public enum SearchSection {
    ARTIST(5),
    TITLE(10),
    RECOMMENDED_TONES(10),
    RECOMMENDED_TONES_NO_RESULTS(0);

    public final int pageSize;

    SearchSection(int pageSize) {
        this.pageSize = pageSize;
    }
}
