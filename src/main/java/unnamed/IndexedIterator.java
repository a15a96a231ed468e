/*
 * hasNext compares the public index, advanced elsewhere, against the size read from the
 * SizedSequence once in the constructor.
 */
package unnamed;

public final class IndexedIterator extends AbstractIndexedIterator {

    public int index = 0;

    public final SizedSequence source;
    public final int size;

    public IndexedIterator(SizedSequence source) {
        this.source = source;
        this.size = source.size();
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

}
