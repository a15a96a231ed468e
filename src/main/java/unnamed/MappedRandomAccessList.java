/*
 * Presents a list through a function without copying it: each read maps the element at that
 * moment. Size and positions are those of the backing list, so changes to that list show at once.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A random-access list seen through a function: each element is mapped as it is read.
 */
public final class MappedRandomAccessList extends AbstractList implements RandomAccess {
    public final List fromList;
    public final Function function;

    public MappedRandomAccessList(List fromList, Function function) {
        this.fromList = fromList;
        this.function = function;
    }

    @Override
    public Object get(int index) {
        // The function runs on every read, so reading one index twice maps it twice.
        return function.apply(fromList.get(index));
    }

    @Override
    public ListIterator listIterator(int index) {
        // Iteration goes through the backing list's own iterator, starting from the same index.
        return new TransformingIterator(this, fromList.listIterator(index), 1);
    }

    @Override
    public int size() {
        return fromList.size();
    }
}
