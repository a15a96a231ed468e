package unnamed;

/**
 * Why an action request failed (ResultEvent field 2). Callers name NOT_ELIGIBLE_FOR_PROMOTION and
 * WRONG_OPERATOR (subscribe) and switch on the ordinals 7 to 10 (send PIN); the other names and the
 * wire numbers are lost. These numbers, equal to the ordinals, are the ones this build and its
 * server stand-in use.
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
     * Null for a number this build does not know.
     */
    public static ActivationError forNumber(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
