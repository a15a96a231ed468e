package unnamed;

/**
 * FieldOptions' ctype: the form a string field takes in C++, with its number on the wire.
 */
public enum CType {
    STRING(0),
    CORD(1),
    STRING_PIECE(2);

    public final int number;

    CType(int number) {
        this.number = number;
    }
}
