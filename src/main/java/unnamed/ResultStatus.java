package unnamed;

/**
 * Outcome of an action request (ResultEvent field 1). Callers name SUCCESS and FAILED and switch on
 * the ordinals up to 15 (ScreenFragment.getErrorTextRes gives 1, 2 and 11 to 15 their texts); the
 * others are numbered. On the wire each is its ordinal.
 */
public enum ResultStatus {
    SUCCESS,
    FAILED,
    STATUS_2,
    STATUS_3,
    STATUS_4,
    STATUS_5,
    STATUS_6,
    STATUS_7,
    STATUS_8,
    STATUS_9,
    STATUS_10,
    STATUS_11,
    STATUS_12,
    STATUS_13,
    STATUS_14,
    STATUS_15;

    /**
     * Null for an unknown number.
     */
    public static ResultStatus forNumber(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
