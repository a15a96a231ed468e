package unnamed;

/**
 * The profile's subscription state (ContactData field 1). The wire numbers are lost; these are
 * the ones this build and its server stand-in use.
 */
public enum SubscriptionStatus {
    NEW(0),
    AWAITING_ACTIVATION(1),
    ACTIVE(2),
    AWAITING_DEACTIVATION(3),
    DEACTIVATED(4);

    public final int number;

    SubscriptionStatus(int number) {
        this.number = number;
    }

    /**
     * Null for a number this build does not know.
     */
    public static SubscriptionStatus forNumber(int number) {
        for (SubscriptionStatus status : values()) {
            if (status.number == number) {
                return status;
            }
        }
        return null;
    }
}
