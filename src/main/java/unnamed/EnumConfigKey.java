package unnamed;

/**
 * A remote config key holding one constant of the default's enum, by name.
 */
public class EnumConfigKey extends CachedPreference {
    public EnumConfigKey(String key, Enum defaultValue) {
        super(defaultValue, key);
    }

    @Override
    public Object parse(String str) {
        return Enum.valueOf(((Enum) defaultValue).getDeclaringClass(), str);
    }
}
