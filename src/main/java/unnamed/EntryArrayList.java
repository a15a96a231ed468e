/*
 * Read-only list view over every second slot of a shared array, starting at offset: element i is
 * elements[offset + 2*i]. For example, with offset 1, get(2) reads index 5. It reports itself as a
 * partial view and throws on a null slot.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Objects;

public final class EntryArrayList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;

    public EntryArrayList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        Object obj = this.elements[(i * 2) + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
