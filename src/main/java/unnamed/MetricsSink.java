/*
 * Interface for a sink with lifecycle calls and writers for per-channel data and events.
 */
package unnamed;

import android.os.Bundle;

public interface MetricsSink {
	void flush();

	void setParams(Bundle params);

	void shutdown();

	void start();

	void stop();

	void writeData(int channel, MetricsPayload payload, long time, int flags);

	void writeEvent(int channel, int event, long time, int flags);
}
