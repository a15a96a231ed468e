package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * Iterator over the values of one key's view. It fails once the view's collection has been
 * replaced, and a removal through it keeps the multimap's count and entries up to date.
 */
public final class ValuesIterator implements Iterator {
    public final WrappedCollection view;
    public final Collection original;
    public final Iterator delegate;

    public ValuesIterator(WrappedCollection view) {
        this.view = view;
        this.original = view.delegate;
        this.delegate = view.delegate.iterator();
    }

    private void checkNotReplaced() {
        view.refreshIfEmpty();
        if (view.delegate != original) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkNotReplaced();
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        checkNotReplaced();
        return delegate.next();
    }

    @Override
    public final void remove() {
        delegate.remove();
        view.root.totalSize--;
        view.removeIfEmpty();
    }
}
