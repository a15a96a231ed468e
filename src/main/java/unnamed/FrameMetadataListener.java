package unnamed;

/**
 * Hears the metadata of each video frame about to be shown.
 */
public interface FrameMetadataListener {
}
