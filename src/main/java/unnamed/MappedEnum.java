package unnamed;

/**
 * The enum whose switch EnumSwitchMap maps: only its first constant has a case (1).
 */
public enum MappedEnum {
    FIRST
}
