package unnamed;

/**
 * One emoji of the emoji metadata: its codepoints and its table in the metadata buffer.
 */
public class EmojiData {
    public final int[] codepoints;
    public final FlatTable metadataItem;

    public EmojiData(int[] codepoints, FlatTable metadataItem) {
        this.codepoints = codepoints;
        this.metadataItem = metadataItem;
    }

    public final FlatTable getMetadataItem() {
        return metadataItem;
    }

    public final int getCodepointAt(int index) {
        return codepoints[index];
    }
}
