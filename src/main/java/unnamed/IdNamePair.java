/*
 * Immutable pair of an int id and a name; the two constructors differ only in argument order.
 */
package unnamed;

public final class IdNamePair {
    public final String name;
    public final int id;

    public IdNamePair(int id, String name) {
        this.name = name;
        this.id = id;
    }

    public IdNamePair(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
