/*
 * Iterates a SimpleArrayMap's keys (mode 0) or values (mode 1), or an ArraySet's items (other
 * modes), by index, with removal written through to the backing collection; subclasses must be
 * CompactIterator because next and remove cast this to it.
 */
package unnamed

import androidx.collection.ArraySet
import androidx.collection.SimpleArrayMap
import java.util.NoSuchElementException

abstract class IndexedIterator3(
    var size: Int
) : MutableIterator<Any?> {
    var index: Int = 0
    var canRemove: Boolean = false

    override fun hasNext(): Boolean {
        return index < size
    }

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val z = index
        // The size passed to the constructor must match the source's length, or valueAt and keyAt
        // read past the live range.
        val self = this as CompactIterator
        val source = self.source

        val result: Any? = when (self.mode) {
            0 -> (source as SimpleArrayMap<*, *>).keyAt(z)
            1 -> (source as SimpleArrayMap<*, *>).valueAt(z)
            else -> (source as ArraySet<*>).valueAt(z)
        }

        index++
        canRemove = true

        return result
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException("Call next() before removing an element.")
        }
        // Stepping back first targets the element just returned; removal shifts later elements
        // down one slot, so the next call reads the following element at the same index.
        index--
        val self = this as CompactIterator
        val source = self.source
        when (self.mode) {
            0 -> (source as SimpleArrayMap<*, *>).removeAt(index)
            1 -> (source as SimpleArrayMap<*, *>).removeAt(index)
            else -> (source as ArraySet<*>).removeAt(index)
        }
        size--
        canRemove = false
    }
}
