package unnamed;

/**
 * An option of CodecOutputWriter; the app passes none.
 */
public final class WriterOption {
}
