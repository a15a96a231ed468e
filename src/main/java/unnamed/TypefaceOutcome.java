package unnamed;

import android.graphics.Typeface;

/**
 * The outcome of a font request: result code 0 with the typeface, or the failure code.
 */
public final class TypefaceOutcome {
    public final Typeface typeface;
    public final int resultCode;

    public TypefaceOutcome(Typeface typeface, int resultCode) {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
