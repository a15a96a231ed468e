package unnamed;

/**
 * Sends a SubscriptionClient's requests on to the messaging service.
 */
public final class MessagingRpc {
}
