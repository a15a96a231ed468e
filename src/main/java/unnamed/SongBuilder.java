package unnamed;

/**
 * Builder of Song; the tone requests parse their response with it.
 */
public final class SongBuilder extends OpaqueMessageBuilder<Song> {
    public SongBuilder() {
        super(Song.DEFAULT_INSTANCE);
    }
}
