/*
 * Holds the walk position over a tree of emoji nodes and decides, through shouldSkip, whether the
 * node reached should be skipped. reset returns the walk to the root with state 1 and offset 0.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EmojiCursor {
    public final EmojiNode root;
    public EmojiNode current;
    public EmojiNode previous;
    public int offset;
    public final boolean useAllowList;
    public final int[] allowList;
    public int state = 1;
    public int lastCodepoint;

    public EmojiCursor(EmojiNode root, boolean useAllowList, int[] allowList) {
        this.root = root;
        this.current = root;
        this.useAllowList = useAllowList;
        this.allowList = allowList;
    }

    public final void reset() {
        this.state = 1;
        this.current = root;
        this.offset = 0;
    }

    /**
     * Skips in three cases: the node's metadata has a nonzero byte at field 6, the last code point
     * was 65039, or the allow list is on and is null or lacks the node's first code point.
     * binarySearch needs the list sorted ascending.
     */
    public final boolean shouldSkip() {
        FlatTable node = current.data.getMetadataItem();
        int flagOffset = node.fieldOffset(6);

        boolean skip = false;
        // A zero field offset means the flag is absent and counts as not set.
        if (flagOffset != 0) {
            ByteBuffer buffer = ((ByteBuffer) node.buffer);
            int pos = flagOffset + node.position;
            if (buffer.get(pos) != 0) {
                skip = true;
            }
        }

        if (!skip) {
            // 65039 is the variation selector U+FE0F
            skip = lastCodepoint == 65039;
        }

        if (!skip && this.useAllowList) {
            if (allowList == null) {
                skip = true;
            } else {
                int result = Arrays.binarySearch(allowList, current.data.getCodepointAt(0));
                skip = result < 0;
            }
        }

        return skip;
    }
}
