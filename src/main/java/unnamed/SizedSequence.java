package unnamed;

/**
 * A sequence read by index, whose IndexedIterator yields its elements in order.
 */
public interface SizedSequence {
    int size();

    Object elementAt(int index);
}
