/*
 * Walks a source by index: next returns the element at the cursor and moves the cursor on until
 * size is reached, then throws NoSuchElementException; remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIndexedIterator implements Iterator {
    @Override
    public final Object next() {
        IndexedIterator thiz = (IndexedIterator)this;
        int index;
        if ((index = thiz.index) < thiz.size) {
            thiz.index = index + 1;
            return thiz.source.elementAt(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
