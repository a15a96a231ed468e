package unnamed;

/**
 * Identifies a group of tracks: the key of a track selection's overrides.
 */
public final class GroupKey {
}
