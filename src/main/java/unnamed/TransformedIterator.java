/*
 * Adapts an iterator by passing each element through the subclass's transform as next returns it;
 * hasNext and remove go straight to the backing iterator, so remove drops the untransformed source
 * element.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterator that yields each element of the backing iterator through transform.
 */
public abstract class TransformedIterator implements Iterator {
    public final Iterator backingIterator;

    public TransformedIterator(Iterator backingIterator) {
        this.backingIterator = backingIterator;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
