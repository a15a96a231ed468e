package unnamed

/**
 * The iterator over a SimpleArrayMap's keys (mode 0) or values (mode 1), or over an ArraySet's
 * elements (any other mode), by index.
 */
class CompactIterator(
    val mode: Int,
    val source: Any?,
    size: Int
) : IndexedIterator3(size)
