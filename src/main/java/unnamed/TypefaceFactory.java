package unnamed;

import android.graphics.Typeface;

/**
 * Makes a typeface of a family in a given weight and slant.
 */
public final class TypefaceFactory {
    private TypefaceFactory() {
    }

    public static Typeface create(Typeface family, int weight, boolean italic) {
        return Typeface.create(family, weight, italic);
    }
}
