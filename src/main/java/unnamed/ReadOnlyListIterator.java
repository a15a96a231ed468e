/*
 * List iterator that reads over the backing list of a StringList or RawList, starting at the given
 * index. next and previous cast each element to String, while add, remove and set throw
 * UnsupportedOperationException. kind records the source type: 1 for StringList, 0 for RawList.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator implements ListIterator {
    public final int kind;
    public final ListIterator iterator;

    public ReadOnlyListIterator(StringList stringList, int i) {
        this.kind = 1;
        // i may range from 0 to the list size, and the first next() returns the element at i.
        this.iterator = stringList.list.listIterator(i);
    }

    public ReadOnlyListIterator(RawList rawList, int i) {
        this.kind = 0;
        this.iterator = rawList.list.listIterator(i);
    }

    @Override
    public final void add(Object o) {
        // Non-string elements fail on the cast before the unsupported call.
        String s = (String) o;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        // The cast makes a non-String element fail with ClassCastException here, at the moment it
        // is read.
        return (String) this.iterator.next();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.iterator.previous();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        // Removal is refused in every case, whatever the position.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        // Non-string elements fail on the cast before the unsupported call.
        String s = (String) o;
        throw new UnsupportedOperationException();
    }
}
