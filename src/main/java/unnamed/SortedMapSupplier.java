/*
 * Supplies a new TreeMap on each createMap call, ordering keys by the ElementComparator given at
 * construction.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public final class SortedMapSupplier extends MapSupplierBase {
  public final Comparator comparator;

  public SortedMapSupplier(ElementComparator comparator) {
    this.comparator = comparator;
  }

  @Override
  public Map createMap() {
    return new TreeMap(comparator);
  }
}
