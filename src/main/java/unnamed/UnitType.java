package unnamed;

/**
 * The unit of a purchase package (PackageOption field 7). Callers name only UNKNOWN_UNIT, the
 * unit this build does not know; the other names and the wire numbers are lost. These numbers,
 * equal to the ordinals, are the ones this build and its server stand-in use.
 */
public enum UnitType {
    UNKNOWN_UNIT,
    UNIT_1,
    UNIT_2,
    UNIT_3;

    /** UNKNOWN_UNIT for a number this build does not know. */
    public static UnitType forNumber(int number) {
        return number > 0 && number < values().length ? values()[number] : UNKNOWN_UNIT;
    }
}
