package unnamed;

/**
 * FileOptions' optimize_for: what the generated code is made for, with its number on the wire.
 */
public enum OptimizeMode {
    SPEED(1),
    CODE_SIZE(2),
    LITE_RUNTIME(3);

    public final int number;

    OptimizeMode(int number) {
        this.number = number;
    }
}
