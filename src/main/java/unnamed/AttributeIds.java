package unnamed;

import android.content.res.TypedArray;

/**
 * Reading of view ids from styled attributes.
 */
public final class AttributeIds {
    private AttributeIds() {
    }

    /**
     * The id that the attribute at index names, as a reference or else as an integer; def where
     * it is neither.
     */
    public static int f(TypedArray array, int index, int def) {
        int id = array.getResourceId(index, def);
        return id == -1 ? array.getInt(index, -1) : id;
    }
}
