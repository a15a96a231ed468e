/*
 * Holds mapped track information per renderer (track types, track groups and support flags), plus
 * group types and a separate unmapped TrackGroupArray.
 */
package unnamed;

public final class TrackInfoHolder {
    public final int rendererCount;
    public final int[] trackTypes;
    public final TrackGroupArray[] trackGroups;
    public final int[][][] supportFlags;
    public final int[] trackGroupTypes;
    public final TrackGroupArray unmappedTrackGroups;

    public TrackInfoHolder(int[] trackTypes, TrackGroupArray[] trackGroups, int[] trackGroupTypes, int[][][] supportFlags, TrackGroupArray unmappedTrackGroups) {
        this.trackTypes = trackTypes;
        this.trackGroups = trackGroups;
        this.supportFlags = supportFlags;
        this.trackGroupTypes = trackGroupTypes;
        this.unmappedTrackGroups = unmappedTrackGroups;
        // rendererCount comes from trackTypes alone; the other arrays are stored as given, without
        // length checks.
        this.rendererCount = trackTypes.length;
    }
}
