/*
 * Builds once, at class load, an int table with one slot per MappedEnum constant; slot 0 holds 1,
 * the rest 0.
 */
package unnamed;

public abstract class EnumSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MappedEnum.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        $EnumSwitchMapping$0 = mapping;
    }

}
