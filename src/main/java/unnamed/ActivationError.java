package unnamed;

/**
 * Why an action request failed (ResultEvent field 2). Callers name NOT_ELIGIBLE_FOR_PROMOTION and
 * WRONG_OPERATOR (subscribe) and switch on the ordinals 7 to 10 (send PIN); the others are
 * numbered. On the wire each is its ordinal.
 */
public enum ActivationError {
    NOT_ELIGIBLE_FOR_PROMOTION,
    WRONG_OPERATOR,
    ERROR_2,
    ERROR_3,
    ERROR_4,
    ERROR_5,
    ERROR_6,
    ERROR_7,
    ERROR_8,
    ERROR_9,
    ERROR_10;

    /**
     * Null for an unknown number.
     */
    public static ActivationError forNumber(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
