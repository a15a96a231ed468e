package unnamed;

import androidx.core.math.MathUtils;

/**
 * Computes a time-based level that ramps up after startTime, and uses another formula once the
 * uiThread time is reached. With the constructor's values, startTime is Long.MIN_VALUE, so any
 * time counts as started, and uiThread is -1, which turns the second phase off.
 */
public final class FadeEnvelope {
	public int cycleCount;
	public float cycleDuration;
	public int fadeInDuration;
	public int fadeOutDuration;
	public float maxLevel;
	public float minLevel;
	public long offset;
	public long startTime;
	public long uiThread;

	public FadeEnvelope() {
		this.startTime = 0x8000000000000000L;
		this.uiThread = -1L;
		this.offset = 0L;
	}

	public float valueAt(long time) {
		long start = this.startTime;
		if(time < start) {
			return 0.0f;
		}
		long stop = this.uiThread;
		// Once the stop time is set and reached, the value moves from 1 - maxLevel toward 1. For
		// example, with maxLevel 0.5, fadeOutDuration 200 and a time 100 past the stop, the result
		// is 0.5 * 0.5 + 0.5 = 0.75.
		if(stop >= 0L && time >= stop) {
			float level = this.maxLevel;
			return MathUtils.clamp((float)(time - stop) / this.fadeOutDuration, 0.0f, 1.0f) * level + (1.0f - level);
		}
		// In the ramp-up phase the progress is halved, so the result never goes above 0.5.
		return MathUtils.clamp((float)(time - start) / this.fadeInDuration, 0.0f, 1.0f) * 0.5f;
	}
}
