/*
 * Maps each element from the wrapped iterator through the function of the list it was made for,
 * picking that list's concrete type by mapperType: 0 means MappedSequentialList and any other
 * value means MappedRandomAccessList. The source must match that type, otherwise the cast throws
 * ClassCastException on the first transform.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class TransformingIterator extends TransformedListIterator {

  public final AbstractList source;

  public final int mapperType;

  public TransformingIterator(AbstractList source, ListIterator iterator, int mapperType) {
    super(iterator);
    this.mapperType = mapperType;
    this.source = source;
  }

  @Override
  public final Object transform(Object from) {
    int mapperType = this.mapperType;
    AbstractList mapperFunction = this.source;
    switch (mapperType) {
      case 0:
        MappedSequentialList transformingList = (MappedSequentialList) mapperFunction;
        return transformingList.function.apply(from);
      default:
        MappedRandomAccessList source = (MappedRandomAccessList) mapperFunction;
        return source.function.apply(from);
    }
  }
}
