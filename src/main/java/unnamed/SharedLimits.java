/*
 * Holds a single IndexedAction, constructed with 22 and shared by every implementor.
 */
package unnamed;

public interface SharedLimits {

    IndexedAction DEFAULT_LIMITS = new IndexedAction(22);

}
