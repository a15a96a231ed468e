package unnamed;

import java.util.AbstractCollection;

/**
 * Base of the read-only collections: each can be seen as an ImmutableList and copies its elements
 * into an array. A partial view (a part of a larger backing array) is copied out rather than
 * shared.
 */
public abstract class BaseImmutableCollection extends AbstractCollection {

    public abstract ImmutableList asList();

    /**
     * Writes the elements into array from index start on and returns the next free index.
     */
    public int copyInto(int start, Object[] array) {
        for (Object element : this) {
            array[start++] = element;
        }
        return start;
    }

    public boolean isPartialView() {
        return false;
    }

    public boolean isPartial() {
        return isPartialView();
    }
}
