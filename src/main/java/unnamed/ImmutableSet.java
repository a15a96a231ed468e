package unnamed;

import com.google.common.collect.UnmodifiableIterator;
import java.util.Set;

/**
 * Read-only Set. Its list view is made once, on first use. Where the elements sit in an array,
 * internalArray gives it with the start and end of the elements.
 */
public abstract class ImmutableSet extends BaseImmutableCollection implements Set {
    public transient ImmutableList asList;

    @Override
    public abstract UnmodifiableIterator iterator();

    @Override
    public ImmutableList asList() {
        ImmutableList list = asList;
        if (list == null) {
            list = createAsList();
            asList = list;
        }
        return list;
    }

    public ImmutableList createAsList() {
        Object[] elements = toArray();
        return ImmutableList.ofArray(elements.length, elements);
    }

    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        return 0;
    }

    public int internalArrayEnd() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set other = (Set) object;
        return other.size() == size() && containsAll(other);
    }

    /**
     * The sum of the elements' hash codes, as for every Set.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        for (Object element : this) {
            hash += element.hashCode();
        }
        return hash;
    }
}
