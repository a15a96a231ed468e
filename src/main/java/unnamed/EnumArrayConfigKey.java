package unnamed;

/**
 * A remote config key holding a ';'-separated list of constants of the defaults' enum, by name.
 */
public class EnumArrayConfigKey extends DelimitedListValue {
    public final Class enumType;

    public EnumArrayConfigKey(String key, Enum[] defaultValues) {
        super(key, defaultValues);
        enumType = defaultValues.getClass().getComponentType();
    }

    @Override
    public Object parseElement(String str) {
        return Enum.valueOf(enumType, str);
    }
}
