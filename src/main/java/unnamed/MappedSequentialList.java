package unnamed;

import com.google.common.base.Function;

import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

/**
 * A sequential list seen through a function: each element is mapped as it is read.
 */
public final class MappedSequentialList extends AbstractSequentialList {
    public final List fromList;
    public final Function function;

    public MappedSequentialList(List fromList, Function function) {
        this.fromList = fromList;
        this.function = function;
    }

    @Override
    public ListIterator listIterator(int index) {
        return new TransformingIterator(this, fromList.listIterator(index), 0);
    }

    @Override
    public int size() {
        return fromList.size();
    }
}
