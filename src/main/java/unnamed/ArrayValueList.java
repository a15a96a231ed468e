package unnamed;

/**
 * A ValueList over an array; EMPTY holds none.
 */
public final class ArrayValueList implements ValueList {
    public static final ArrayValueList EMPTY = new ArrayValueList(new Object[0]);

    public final Object[] values;

    public ArrayValueList(Object[] values) {
        this.values = values;
    }
}
