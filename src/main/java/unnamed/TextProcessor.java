package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * The app's emoji processing (EmojiCompat): its load state (0 loading, 1 loaded, 2 failed,
 * 3 not started), the processing of a text range, and callbacks for when loading ends.
 */
public final class TextProcessor {
    public final EmojiCompat emojiCompat;

    public TextProcessor(EmojiCompat emojiCompat) {
        this.emojiCompat = emojiCompat;
    }

    public static TextProcessor getInstance() {
        return new TextProcessor(EmojiCompat.get());
    }

    public int getLoadState() {
        return emojiCompat.getLoadState();
    }

    public CharSequence process(int start, int end, CharSequence text) {
        return emojiCompat.process(text, start, end);
    }

    public void registerInitCallback(FilterInitCallback callback) {
        emojiCompat.registerInitCallback(callback);
    }
}
