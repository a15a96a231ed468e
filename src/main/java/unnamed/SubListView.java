/*
 * A read-only window on a parent list: index i of this view is index offset + i of the parent, and
 * no element is copied into it.
 */
package unnamed;

import com.google.common.base.Preconditions;

/**
 * The length elements of a parent ImmutableList from offset on.
 */
public final class SubListView extends ImmutableList {
    public final transient ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubListView(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length, not the parent's size; with offset 2 and length 3,
        // get(1) reads parent index 3, and get(3) throws even if the parent has more elements.
        Preconditions.checkElementIndex(index, length);
        return parent.get(index + offset);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}
