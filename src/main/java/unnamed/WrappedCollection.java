/*
 * Presents the values stored under one key of a KeyedMultimap as a live collection, keeping the
 * map and the multimap's running totalSize in step with every change. A view created from another
 * view forwards map-entry updates and removals up to its parent, so only the topmost view puts or
 * removes the entry for key. Before touching delegate, operations call refreshIfEmpty, directly or
 * through size(). A top view whose collection emptied then picks up any newer collection the map
 * holds for key, while a child whose parent switched collections throws
 * ConcurrentModificationException.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public abstract class WrappedCollection extends AbstractCollection {
    public Collection delegate;
    public final Object key;
    // the parent's delegate at creation time, used to detect concurrent replacement
    public final Collection siblings;
    public final WrappedCollection parent;
    public final KeyedMultimap root;

    public WrappedCollection(KeyedMultimap root, Object key, Collection delegate, WrappedCollection parent) {
        super();
        this.root = root;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.siblings = parent == null ? null : parent.delegate;
    }

    /**
     * For a child, the check compares the parent's current delegate with the one recorded at
     * creation. For the top view, an empty delegate is swapped for whatever collection the map now
     * holds for key, if any.
     */
    public final void refreshIfEmpty() {
        if (this.parent != null) {
           this.parent.refreshIfEmpty();
           if (this.parent.delegate != this.siblings) {
              throw new ConcurrentModificationException();
           }
        } else if (this.delegate.isEmpty()) {
           Collection newDelegate = (Collection) this.root.map.get(this.key);
           if (newDelegate != null) {
              this.delegate = newDelegate;
           }
        }

     }

     /**
      * Called when a collection goes from empty to non-empty, because removeIfEmpty dropped the
      * key from the map when it emptied.
      */
     public final void updateMapEntry() {
        if (this.parent != null) {
           this.parent.updateMapEntry();
        } else {
           this.root.map.put(this.key, this.delegate);
        }

     }

     public final boolean equals(Object object) {
        if (object == this) {
           return true;
        } else {
           this.refreshIfEmpty();
           return this.delegate.equals(object);
        }
     }

     public final int hashCode() {
        this.refreshIfEmpty();
        return this.delegate.hashCode();
     }

     public final String toString() {
        this.refreshIfEmpty();
        return this.delegate.toString();
     }

     public final Iterator iterator() {
        this.refreshIfEmpty();
        return new ValuesIterator(this);
     }

     public final int size() {
        this.refreshIfEmpty();
        return this.delegate.size();
     }

     public final boolean add(Object value) {
        this.refreshIfEmpty();
        boolean wasEmpty = this.delegate.isEmpty();
        boolean changed = this.delegate.add(value);
        if (changed) {
           this.root.totalSize++;
           if (wasEmpty) {
              this.updateMapEntry();
           }
        }

        return changed;
     }

     /**
      * Only the top view touches the map; dropping the key once its collection is empty keeps
      * empty collections out of the map.
      */
     public final void removeIfEmpty() {
        if (this.parent != null) {
           this.parent.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
           this.root.map.remove(this.key);
        }

     }

     public final boolean remove(Object key) {
        this.refreshIfEmpty();
        boolean result = this.delegate.remove(key);
        if (result) {
           this.root.totalSize--;
           this.removeIfEmpty();
        }

        return result;
     }

     public final boolean containsAll(Collection collection) {
        this.refreshIfEmpty();
        return this.delegate.containsAll(collection);
     }

     public final boolean addAll(Collection elements) {
        if (elements.isEmpty()) {
           return false;
        } else {
           // The size is taken through size(), which refreshes, before adding, and totalSize moves
           // by the change in size, so elements a set delegate rejects are not counted. For
           // example, adding b, c, d to the set {a, b} gives size 4 and raises totalSize by 2.
           int oldSize = this.size();
           boolean changed = this.delegate.addAll(elements);
           if (changed) {
              int newSize2 = this.delegate.size();
              this.root.totalSize += newSize2 - oldSize;
              if (oldSize == 0) {
                 this.updateMapEntry();
              }
           }

           return changed;
        }
     }

     public final boolean removeAll(Collection elements) {
    	 if (elements.isEmpty()) {
             return false;
          } else {
             int oldSize = this.size();
             boolean changed = this.delegate.removeAll(elements);
             if (changed) {
                int newSize2 = this.delegate.size();
                this.root.totalSize += newSize2 - oldSize;
                this.removeIfEmpty();
             }

             return changed;
          }
     }

     public final boolean retainAll(Collection elements) {
        // elements.getClass() throws NullPointerException on null before anything changes.
        elements.getClass();
        int oldSize = this.size();
        boolean changed = this.delegate.retainAll(elements);
        if (changed) {
           int newSize2 = this.delegate.size();
           this.root.totalSize += newSize2 - oldSize;
           this.removeIfEmpty();
        }

        return changed;
     }

     public final void clear() {
        // Clearing an already empty view does nothing, leaving the map untouched.
        int oldSize = this.size();
        if (oldSize != 0) {
           this.delegate.clear();
           this.root.totalSize -= oldSize;
           this.removeIfEmpty();
        }

     }

     public final boolean contains(Object key) {
        this.refreshIfEmpty();
        return this.delegate.contains(key);
     }
}
