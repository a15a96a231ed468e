/*
 * Holds a LinkedList and exposes it for iteration and printing, choosing behaviour by mode. With
 * mode fixed at 1, iterator() walks an unmodifiable view of the list and toString() prints its
 * contents.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public final class SwitchableList implements Iterable {
	//@formatter:off
	public final AbstractList list;
	public final Object index;
	// 0 means the list is an ArrayList; this class always uses 1 (LinkedList)
	public final int mode;
	//@formatter:on
	{
		mode = 1;
	}
	{
		list = new LinkedList();
		index = new HashMap();
	}
	
	@Override
	public final Iterator iterator() {
		
		switch (mode) {
		case 0:
			return ((ArrayList) list).iterator();
		
		default:
			// The view is read-only, so remove() on this iterator throws
			// UnsupportedOperationException.
			return Collections.unmodifiableList(list).iterator();
		}
	}
	
	@Override
	public final String toString() {
		
		switch (mode) {
		case 1:
			return list.toString();
		
		default:
			return super.toString();
		}
	}
}
