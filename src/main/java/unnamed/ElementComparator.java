package unnamed;

import java.util.Comparator;

/**
 * An order of elements or keys, as sorted copies and sorted maps take it.
 */
public interface ElementComparator extends Comparator {
}
