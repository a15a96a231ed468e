/*
 * Abstract immutable, random-access list base. Subclasses supply size and get, and contains,
 * indexOf, equals, hashCode, copyInto and iteration are built on those two. Static factories
 * gather elements into an array, pass them to ContextUtils.checkElementsNotNull and wrap them
 * through ofArray, which maps length 0 to the shared empty list. Every mutator throws
 * UnsupportedOperationException, and iteration goes through IndexedEntryList.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends BaseImmutableCollection
  implements List, RandomAccess
{
  /**
   * Shared iterator handed out by listIterator for every empty list, so empty lists create no
   * iterator objects.
   */
  public static final IndexedEntryList EMPTY = new IndexedEntryList(0, ArrayImmutableList.EMPTY_LIST);
  
  public static ArrayImmutableList ofArray(int length, Object[] elements)
  {
    // Zero length gives the shared EMPTY_LIST; otherwise the array and length are handed to a new
    // ArrayImmutableList.
    if (length == 0) {
      return ArrayImmutableList.EMPTY_LIST;
    }
    return new ArrayImmutableList(elements, length);
  }
  
  public static ListBuilder builder()
  {
    return new ListBuilder();
  }
  
  public static ListBuilder builderWithExpectedSize(int sizeInternal)
  {
    // A negative size is rejected; for -1 the message reads "expectedSize cannot be negative but
    // was: -1".
    Preconditions.checkArgument(sizeInternal >= 0, "expectedSize cannot be negative but was: %s", sizeInternal);
    return new ListBuilder(sizeInternal);
  }
  

  public static ImmutableList copyOf(Collection collection)
  {
    if ((collection instanceof BaseImmutableCollection))
    {
      ImmutableList list = ((BaseImmutableCollection)collection).asList();
      // A view reporting isPartial is copied into its own array-backed list; other immutable
      // collections return their asList result unchanged.
      if (list.isPartial())
      {
        Object aobj[] = list.toArray();
        list = ofArray(aobj.length, aobj);
      }
      return list;
    }
    
    Object aobj1[] = collection.toArray();
    ContextUtils.checkElementsNotNull(aobj1.length, aobj1);
    return ofArray(aobj1.length, aobj1);
  }
  
  public static ArrayImmutableList copyOfArray(Object args[])
  {
	ArrayImmutableList hj1;
    if (args.length == 0)
    {
      hj1 = ArrayImmutableList.EMPTY_LIST;
    }
    else
    {
      // Cloning means later writes to the caller's array do not reach the list.
      Object aobj[] = (Object[])args.clone();
      ContextUtils.checkElementsNotNull(aobj.length, aobj);
      hj1 = ofArray(aobj.length, aobj);   
    }
    return hj1;
  }
  
  public static ArrayImmutableList emptyList() {
	    return ArrayImmutableList.EMPTY_LIST;
	  }
  
  public static ArrayImmutableList of(Long paramLong1, Long paramLong2, Long paramLong3, Long paramLong4, Long paramLong5)
  {
    Object[] arrayOfObject = new Object[5]; arrayOfObject[0] = paramLong1; arrayOfObject[1] = paramLong2; 
    arrayOfObject[2] = paramLong3; arrayOfObject[3] = paramLong4; arrayOfObject[4] = paramLong5;   
	ContextUtils.checkElementsNotNull(5, arrayOfObject);
	return ofArray(5, arrayOfObject);
  }

  public static ArrayImmutableList of(Object paramObject) {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    ContextUtils.checkElementsNotNull(1, arrayOfObject);
    return ofArray(1, arrayOfObject);
  }
  
  public static ArrayImmutableList of(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2]; arrayOfObject[0] = paramObject1; arrayOfObject[1] = paramObject2;
    ContextUtils.checkElementsNotNull(2, arrayOfObject);
    return ofArray(2, arrayOfObject);
  }
  
  public static ArrayImmutableList sortedCopyOf(AbstractCollection paramAbstractCollection, ElementComparator paraBle)
  {
    // Calling getClass on the comparator throws NullPointerException at once for a null
    // comparator, before any copying.
    paraBle.getClass();
    Object localObject;
    if ((paramAbstractCollection instanceof Collection)) {
      localObject = paramAbstractCollection;
    } else {
      Iterator localBm3 = paramAbstractCollection.iterator();
      ArrayList localArrayList1 = new ArrayList();
      localBm3.getClass();
      while (localBm3.hasNext()) {
        localArrayList1.add(localBm3.next());
      }
      localObject = localArrayList1;
    }
    
    Object[] arrayOfObject = ((Collection)localObject).toArray();
    ContextUtils.checkElementsNotNull(arrayOfObject.length, arrayOfObject);
    // Arrays.sort on objects is stable, so equal elements keep their collection order.
    Arrays.sort(arrayOfObject, paraBle);
    return ofArray(arrayOfObject.length, arrayOfObject);
  }
  
  @Override
  public final void add(int paramInt, Object paramObject)
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public final boolean addAll(int paramInt, Collection paramCollection)
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public final  boolean contains(Object paramObject)
  {
    // Built on indexOf, so null is never contained.
    int i = indexOf(paramObject);
    boolean bool = false;
    if (i >= 0) {
      bool = true;
    }
    return bool;
  }
  
  @Override
  public final  boolean equals(Object object) {
	  if (object == this)
	  {
		  return true;
	  }
	  if ((object instanceof List)) 
	  {
		  List list = (List)object; 
		  int size = size();
		  // Lists of different sizes are unequal. RandomAccess lists are compared by index, other
		  // lists by walking both iterators.
		  if (size == list.size()) 
		  {
			  if ((list instanceof RandomAccess)) 
			  {
				  for (int ni = 0; ni < size; ni++) 
				  {
					  if (!ObjectUtils.equal(get(ni), list.get(ni))) 
					  {
						  return false;
					  }
				  }
				  return true;
			  }
			  Iterator localBm = iterator();
			  Iterator localBm2 = list.iterator();
			  while (localBm.hasNext()) 
			  {
				  if (!localBm2.hasNext() || !ObjectUtils.equal(localBm.next(), localBm2.next()))
				  {
					  return false;
				  }
			  }
			  // Both iterators must end together for the lists to be equal.
			  return !localBm2.hasNext();
		  }
	  }
	  return false;
  }

  @Override
  public final ImmutableList asList()
  {
	  return this;
  }
  
  @Override
  public final int hashCode()
  {
    int i = 1;
    int k = size();
    for (int j = 0; j < k; j++) {
      // Standard list hash: each step is 31 times the previous value plus the element's hash, and
      // ~~ leaves the value unchanged. For elements hashing to 5 and 2: 31+5=36, then
      // 36*31+2=1118.
      i = ~~(get(j).hashCode() + i * 31);
    }
    return i;
  }
  
  @Override
  public int copyInto(int from_AbstractIterator, Object[] to_paramArrayOfObject)
  {
	  int size1 = this.size();
	  // Copies elements into the array from the offset onward and returns the next free slot. Size
	  // 3 at offset 2 fills 2..4 and returns 5. The array must have room for them.
	  for (int count = 0 ; count < size1; count++) 
	  {
		to_paramArrayOfObject[(from_AbstractIterator+count)] = this.get(count);
	  }
	  return from_AbstractIterator+ size1 ;
    
  }
  
  @Override
  public final int indexOf(Object paramObject)
  {
    // A null argument returns -1 without scanning.
    if (paramObject != null)
    {
      int i = size();
      for (int k = 0; k < i; k++) {
        if (paramObject.equals(get(k))) {
          return k;
        }
      }
    }
    return -1;
  }
  
  @Override
  public Iterator iterator()
  {
    return listIterator(0);
  }

  @Override
  public final int lastIndexOf(Object paramObject)
  {
    if (paramObject != null) {
      for (int i = size() - 1; i >= 0; i--) {
        if (paramObject.equals(get(i))) {
          return i;
        }
      }
    }
    return -1;
  }
  
  @Override
  public final Object remove(int paramInt)
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public final IndexedEntryList listIterator(int index)
  {
	  // Index may range from 0 to size inclusive; anything else throws IndexOutOfBoundsException.
	  Preconditions.checkPositionIndex(index, size());
	  if (isEmpty()) {
		  return EMPTY;
	  }
	  return new IndexedEntryList(index, this);
   }

  @Override
  public final Object set(int paramInt, Object paramObject)
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public ImmutableList subList(int paramInt1, int paramInt2)
  {
	    Preconditions.checkPositionIndexes(paramInt1, paramInt2, size());
	    int i = paramInt2 - paramInt1;
	    // The full range returns this list and an empty range returns EMPTY_LIST. Otherwise a view
	    // is returned: for size 5, subList(1,4) gives a view starting at 1 of length 3.
	    if (i == size()) {
	      return this;
	    }
	    if (i == 0) {
	      return ArrayImmutableList.EMPTY_LIST;
	    }
	    return new SubListView(this, paramInt1, i);
  }
  
  @Override
  public ListIterator listIterator() {
	return listIterator(0);
  }
}
