package unnamed;

/**
 * The unit of a purchase package (PackageOption field 7). Callers name only UNKNOWN_UNIT, the
 * unknown unit; the others are numbered. On the wire each is its ordinal.
 */
public enum UnitType {
    UNKNOWN_UNIT,
    UNIT_1,
    UNIT_2,
    UNIT_3;

    /** UNKNOWN_UNIT for an unknown number. */
    public static UnitType forNumber(int number) {
        return number > 0 && number < values().length ? values()[number] : UNKNOWN_UNIT;
    }
}
