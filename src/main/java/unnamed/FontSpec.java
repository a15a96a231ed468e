package unnamed;

import android.net.Uri;

/**
 * One font file of a family: where it is, its weight and slant, and its index in a collection.
 */
public class FontSpec {
    public final Uri uri;
    public final int weight;
    public final boolean isItalic;
    public final int ttcIndex;

    public FontSpec(Uri uri, int weight, boolean isItalic, int ttcIndex) {
        this.uri = uri;
        this.weight = weight;
        this.isItalic = isItalic;
        this.ttcIndex = ttcIndex;
    }
}
