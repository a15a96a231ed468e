package unnamed;

/**
 * A text row's cell: its label is a String, or a TextResolver until a cacheable one is resolved.
 */
public final class ListCell {
    public Object label;
}
