package unnamed;

/**
 * A step reached in one of the app's funnels, recorded by InstallTracker.recordEngagement under
 * "engagement." + key; the stored value only ever rises, so it tells how far the funnel got.
 */
public interface EngagementEvent {
    String getKey();

    int getValue();
}
