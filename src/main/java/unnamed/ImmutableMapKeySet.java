/*
 * Key set of an immutable map, backed by the map for membership and by a key list for order,
 * copying and iteration. contains answers from map.get, and size reads the map's size field, which
 * requires the map to be a RegularImmutableMap. isPartial is true, so ImmutableList.copyOf copies
 * the key list rather than reusing it.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

public final class ImmutableMapKeySet extends ImmutableSet
{
  public final transient ImmutableMap map;
  public final transient ImmutableList keyList;

  public ImmutableMapKeySet(ImmutableMap immutablemap, EntryArrayList entryarraylist)
  {
    map = immutablemap;
    keyList = entryarraylist;
  }

  @Override
  public final boolean contains(Object obj)
  {
    return map.get(obj) != null;
  }

  @Override
  public final ImmutableList asList()
  {
    return keyList;
  }

  @Override
  public final int copyInto(int i, Object aobj[])
  {
    return keyList.copyInto(i, aobj);
  }

  @Override
  public final boolean isPartial()
  {
    return true;
  }

  @Override
  public final UnmodifiableIterator iterator()
  {
    return keyList.listIterator(0);
  }

  @Override
  public final int size()
  {
    return ((RegularImmutableMap) map).size;
  }
}
