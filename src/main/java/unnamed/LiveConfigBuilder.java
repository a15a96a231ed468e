/*
 * Mutable copy of a LiveConfig's target offset, speed and minimum offset; the empty constructor
 * starts them at the most negative long plus one and at -Float.MAX_VALUE.
 */
package unnamed;

public final class LiveConfigBuilder {

  public long targetOffsetUs;

  public float speed;

  public long minOffsetUs;

  public LiveConfigBuilder() {
    this.targetOffsetUs = -9223372036854775807L;
    this.speed = -3.4028235E38f;
    this.minOffsetUs = -9223372036854775807L;
  }

  public LiveConfigBuilder(LiveConfig liveConfig) {
    targetOffsetUs = liveConfig.targetOffsetUs;
    speed = liveConfig.speed;
    minOffsetUs = liveConfig.minOffsetUs;
  }
}
