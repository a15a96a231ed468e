package unnamed;

/**
 * One track of a list: its group, its index in the group and its label.
 */
public final class TrackItem {
    public final TrackGroupInfo group;
    public final int index;
    public final String label;

    public TrackItem(TrackGroupInfo group, int index, String label) {
        this.group = group;
        this.index = index;
        this.label = label;
    }
}
