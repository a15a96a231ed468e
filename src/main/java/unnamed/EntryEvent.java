package unnamed;

/**
 * One entry of a VersionedEntry.
 */
public final class EntryEvent {
}
