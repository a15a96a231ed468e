package unnamed;

/**
 * A node of the emoji codepoint tree that EmojiCursor walks; data is the emoji that ends here.
 */
public class EmojiNode {
    public EmojiData data;

    public EmojiNode(EmojiData data) {
        this.data = data;
    }
}
