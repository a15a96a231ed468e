/*
 * Builds an Object array that grows on demand: each single append first calls ensureCapacity, then
 * writes at index size and increments size. A bulk append sizes the array once. For a
 * BaseImmutableCollection it then copies straight into the array; otherwise it falls back to
 * addElement for each element. Setting needsCopy makes the next ensureCapacity reallocate even
 * when no growth is needed.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ArrayBuilder extends Finisher {
    public Object[] elements;
    public boolean needsCopy;
    public int size;

    public ArrayBuilder(int i) {
        super(0);
        // A negative capacity throws IllegalArgumentException with the value in the message; zero
        // is accepted and the array grows on the first append.
        Preconditions.checkArgument(i >= 0, "initialCapacity cannot be negative but was: %s", i);
        this.elements = new Object[i];
        this.size = 0;
    }

    public final void appendElement(Object obj) {
        // Dereferencing obj throws NullPointerException for a null element before the array or
        // size is touched.
        obj.getClass();
        ensureCapacity(1);
        Object[] objArr = this.elements;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = obj;
    }

    public void addElement(Object obj) {
        appendElement(obj);
    }

    public final ArrayBuilder appendAll(List list) {
        if (list instanceof Collection) {
            ensureCapacity(list.size());
            if (list instanceof BaseImmutableCollection) {
                // copyInto receives the current size as its start index, and its return value
                // becomes the new size.
                this.size = ((BaseImmutableCollection) list).copyInto(this.size, this.elements);
                return this;
            }
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            addElement(it.next());
        }
        return this;
    }

    public void appendAllFrom(ImmutableList immutableList) {
        appendAll(immutableList);
    }

    public final void ensureCapacity(int i) {
        Object[] objArr = this.elements;
        int newLength = Finisher.newCapacity(objArr.length, this.size + i);
        // Reallocates when more room is needed or when needsCopy is set, then clears the flag, so
        // writes after needsCopy is set land in a fresh array rather than the one held before.
        if (newLength > objArr.length || this.needsCopy) {
            this.elements = Arrays.copyOf(this.elements, newLength);
            this.needsCopy = false;
        }
    }
}
