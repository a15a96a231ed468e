package unnamed;

/**
 * The app's messaging settings that a SubscriptionClient is made with.
 */
public final class MessagingSettings {
}
