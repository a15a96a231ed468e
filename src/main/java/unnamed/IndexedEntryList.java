/*
 * The position sits between elements: next reads at it and then moves forward, previous moves back
 * and then reads. So next followed by previous returns the same element twice.
 */
package unnamed;

import com.google.common.collect.UnmodifiableListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over an ImmutableList, reading each element by its index.
 */
public final class IndexedEntryList extends UnmodifiableListIterator {
    public final ImmutableList list;
    public int position;

    public IndexedEntryList(int position, ImmutableList list) {
        this.position = position;
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return position < list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // From position 0 this returns element 0 and leaves position at 1.
        return list.get(position++);
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // From position 1 this returns element 0 and leaves position at 0.
        return list.get(--position);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final int previousIndex() {
        // Gives -1 at the start of the list.
        return position - 1;
    }
}
