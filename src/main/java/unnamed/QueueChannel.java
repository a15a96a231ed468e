package unnamed;

/**
 * A message channel that queues what is sent (the channel a DelegatingChannel wraps).
 */
public interface QueueChannel extends MessageChannel {
}
