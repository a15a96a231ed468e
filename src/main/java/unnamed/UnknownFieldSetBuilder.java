package unnamed;

/**
 * FieldOptions' name for the builder of unknown fields (the one UnknownFieldSet.newBuilder gives).
 */
public final class UnknownFieldSetBuilder extends FieldSetBuilder {
    public void mergeVarintField(int number, int value) {
        addVarint(number, value);
    }
}
