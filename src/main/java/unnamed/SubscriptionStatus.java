package unnamed;

/**
 * The profile's subscription state (ContactData field 1). RbtHelper switches on the ordinals:
 * the status labels (new, download, extend, renew, active, suspended, deactivated) fix this
 * order, and isEligibleForCall blocks 0, 2 and 6, 3 and 5 by config. EXPIRED, the state labelled
 * "extend" that always blocks calls, is named here. On the wire each is its ordinal.
 */
public enum SubscriptionStatus {
    NEW(0),
    AWAITING_ACTIVATION(1),
    EXPIRED(2),
    AWAITING_DEACTIVATION(3),
    ACTIVE(4),
    SUSPENDED(5),
    DEACTIVATED(6);

    public final int number;

    SubscriptionStatus(int number) {
        this.number = number;
    }

    /**
     * Null for an unknown number.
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
