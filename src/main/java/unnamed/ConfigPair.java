package unnamed;

/**
 * Two values taken together (TaggedHolder kind 14 keeps them); DEFAULT holds neither.
 */
public final class ConfigPair {
    public static final ConfigPair DEFAULT = new ConfigPair(null, null);

    public final Object first;
    public final Object second;

    public ConfigPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
