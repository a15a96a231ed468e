/*
 * Presents the first size slots of a backing array as a read-only list; any slots from size onward
 * are ignored.
 */
package unnamed;

import com.google.common.base.Preconditions;

/**
 * ImmutableList over the first size elements of an array.
 */
public final class ArrayImmutableList extends ImmutableList {
    public static final ArrayImmutableList EMPTY_LIST = new ArrayImmutableList(new Object[0], 0);
    public final transient Object[] array;
    public final transient int size;

    public ArrayImmutableList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        // The bound is size, not array.length.
        Preconditions.checkElementIndex(index, size);
        return array[index];
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final int copyInto(int start, Object[] target) {
        // Returns the next free index in target, e.g. size 3 copied from start 2 returns 5.
        System.arraycopy(array, 0, target, start, size);
        return start + size;
    }
}
