package unnamed;

/**
 * What a deactivated subscription keeps until its period ends.
 */
public enum SubscriptionDeactivationMode {
    END_OF_PERIOD_DEAD
}
