package unnamed;

/**
 * The iterator over a SimpleArrayMap's keys (mode 0) or values (mode 1), or over an ArraySet's
 * elements (any other mode), by index.
 */
public final class CompactIterator extends IndexedIterator3 {
    public final int mode;
    public final Object source;

    public CompactIterator(int mode, Object source, int size) {
        super(size);
        this.mode = mode;
        this.source = source;
    }
}
