package unnamed;

/**
 * Builder of an ImmutableList, with room for 4 elements unless told the expected size.
 */
public final class ListBuilder extends ArrayBuilder {
    public ListBuilder() {
        super(4);
    }

    public ListBuilder(int expectedSize) {
        super(expectedSize);
    }
}
