/*
 * Wraps a ListIterator so that stepping backward returns each element passed through transform,
 * while index queries go straight to the wrapped iterator; add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class TransformedListIterator extends TransformedIterator implements ListIterator {
    public TransformedListIterator(ListIterator delegate) {
        super(delegate);
    }
    
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean hasPrevious() {
        // This cast, and the same cast in the methods below, throws ClassCastException if
        // backingIterator does not hold a ListIterator.
        return ((ListIterator) backingIterator).hasPrevious();
    }

    public final int nextIndex() {
        return ((ListIterator) backingIterator).nextIndex();
    }

    public final Object previous() {
        return transform(((ListIterator) backingIterator).previous());
    }

    public final int previousIndex() {
        return ((ListIterator) backingIterator).previousIndex();
    }

    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
