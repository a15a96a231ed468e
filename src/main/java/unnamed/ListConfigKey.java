package unnamed;

/**
 * A remote config key holding a ';'-separated list: of integers when elementKind is 0, of strings
 * when it is 1.
 */
public class ListConfigKey extends DelimitedListValue {
    public final int elementKind;

    public ListConfigKey(String key, Object[] defaultValues, int elementKind) {
        super(key, defaultValues);
        this.elementKind = elementKind;
    }

    @Override
    public Object parseElement(String str) {
        return elementKind == 0 ? Integer.valueOf(str) : str;
    }
}
