/*
 * Immutable hash set that stores its members twice: the first size slots of elements, and an
 * open-addressed table searched by linear probing with mask. contains hashes with
 * ContextUtils.smearedHash and scans from the masked slot until it finds an equal object or
 * reaches an empty slot. Iteration, the list view and copyInto read only elements. hashCode
 * returns the precomputed hash without recomputing it. EMPTY uses a zero-length array for both, so
 * contains on it returns false without hashing.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

public final class RegularImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(EMPTY_ARRAY, EMPTY_ARRAY, 0, 0, 0);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public RegularImmutableSet(Object[] objArr, Object[] objArr2, int i, int i2, int i3) {
        this.elements = objArr;
        this.hash = i;
        this.table = objArr2;
        this.mask = i2;
        this.size = i3;
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] objArr;
        // A null argument or an empty table returns false at once.
        if (obj != null && (objArr = this.table).length != 0) {
            int hashCodeOf = ContextUtils.smearedHash(obj);
            int i = hashCodeOf;
            while (true) {
                int i2 = mask;
                // The next index is masked again on the following pass, so probing wraps around.
                // With mask 7, slot 7 is followed by slot 0. The loop ends only on a match or a
                // null slot.
                int i3 = i & i2;
                Object obj2 = objArr[i3];
                if (obj2 == null) {
                    return false;
                }
                if (obj2.equals(obj)) {
                    return true;
                }
                i = i3 + 1;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ImmutableList createAsList() {
        int i = size;
        Object[] objArr = elements;
        return ImmutableList.ofArray(i, objArr);
    }

    @Override
    public final int copyInto(int i, Object[] objArr) {
        Object[] objArr2 = elements;
        int i2 = this.size;
        // Copies size elements starting at offset i and returns the next free index: i = 2 with
        // size 3 returns 5.
        System.arraycopy(objArr2, 0, objArr, i, i2);
        return i + i2;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int internalArrayEnd() {
        return size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final UnmodifiableIterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return size;
    }
}
