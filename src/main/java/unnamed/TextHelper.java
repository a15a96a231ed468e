package unnamed;

import android.graphics.Typeface;

/**
 * A text view's font state: the typeface it shows, its style, and whether a font it asked for is
 * still loading.
 */
public class TextHelper {
    public boolean asyncFontPending;
    public Typeface fontTypeface;
    public int fontStyle;
}
