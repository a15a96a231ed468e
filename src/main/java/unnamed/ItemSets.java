/*
 * Gathers the two item sets from ItemSetValues into one shared static array, first then second.
 */
package unnamed;

public abstract class ItemSets {
    public static final ItemSet[] items = {ItemSetValues.first, ItemSetValues.second};
}
