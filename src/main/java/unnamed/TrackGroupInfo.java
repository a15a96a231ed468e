package unnamed;

/**
 * A group of tracks under its key, with whether each of its tracks is selected.
 */
public final class TrackGroupInfo {
    public final GroupKey key;
    public final boolean[] selected;

    public TrackGroupInfo(GroupKey key, int length) {
        this.key = key;
        this.selected = new boolean[length];
    }
}
