package unnamed;

import java.util.Iterator;

/**
 * Walks the extension entries of a set that holds lazily parsed fields. No extension is parsed
 * lazily here, so each entry passes as it is.
 */
public final class UnwrappingIterator implements Iterator {
    public final Iterator iterator;

    public UnwrappingIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.iterator.next();
    }

    @Override
    public void remove() {
        this.iterator.remove();
    }
}
