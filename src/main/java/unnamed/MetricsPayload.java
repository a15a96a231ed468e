package unnamed;

/**
 * The data of one metrics record that a MetricsSink writes on a channel.
 */
public interface MetricsPayload {
}
