package unnamed;

/**
 * Groups entries and their timestamps under a group and artifact identifier.
 */
public final class VersionedEntry
{
    public final String groupId;
    public final String artifactId;
    public final EntryEvent[] entries;
    public final long[] timestamps;

    /**
     * Create a new versioned entry class.
     *
     * @param groupId    The group identifier.
     * @param artifactId The artifact identifier within that group.
     * @param timestamps The timestamps of the entries.
     * @param entries    The entries.
     */
    public VersionedEntry(String groupId, String artifactId, long[] timestamps, EntryEvent[] entries)
    {
        this.groupId = groupId;
        this.artifactId = artifactId;
        // The arrays are kept as passed, so later changes by the caller show through.
        this.timestamps = timestamps;
        this.entries = entries;
    }

    /**
     * @return Returns a string that has the group and artifact as its parts separated by a forward
     * slash.
     */
    public String getCoordinates()
    {
        // For example, groupId "a" and artifactId "b" give "a/b". A null part appears as "null".
        return groupId + '/' + artifactId;
    }

}
