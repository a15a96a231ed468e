/*
 * Follows one window of a media timeline, optionally pinned to an ad period, so playback events
 * can be ordered against it and its index kept valid across timeline changes. isNewerThan decides
 * whether an event comes after the tracked position, and updateAfterTimelineChange remaps the
 * index and reports whether the tracker still applies. The shared TimelineScratch supplies the
 * window and period objects that the remap overwrites.
 */
package unnamed;

public final class PeriodTracker {

  public boolean isPrepared;

  public int periodIndex;

  public boolean hasEnded;

  public final String periodId;

  public final TimelineScratch window;

  public long startPositionUs;

  public PeriodKey eventTime;

  public PeriodTracker(TimelineScratch window, String periodId, int periodIndex, PeriodKey eventTime) {
    this.window = window;
    this.periodId = periodId;
    this.periodIndex = periodIndex;
    // A null key leaves the start at -1, which makes isNewerThan false for every event that
    // carries a period key; the key itself is kept only when it is an ad.
    this.startPositionUs = eventTime == null ? -1L : eventTime.startPositionUs;
    if (eventTime != null) {
      if (eventTime.isAd()) {
        this.eventTime = eventTime;
      }
    }
  }

  public final boolean isNewerThan(PlaybackEvent eventTime) {
    // Events without a period key are compared by index alone, so any different index counts as
    // newer.
    if (eventTime.periodKey == null) {
      return periodIndex != eventTime.periodIndex;
    }

    long startPositionUs = this.startPositionUs;
    if (startPositionUs == -1L) {
      return false;
    }

    if (eventTime.periodKey.startPositionUs > startPositionUs) {
      return true;
    }

    // Past the start-position check, ordering needs a stored ad key; without one the event is not
    // newer.
    PeriodKey eventTime2 = this.eventTime;
    if (eventTime2 == null) {
      return false;
    }

    MediaTimeline timeline = eventTime.timeline;
    int periodIndex = timeline.indexOf(eventTime.periodKey.uid);
    int otherPeriodIndex = timeline.indexOf(eventTime2.uid);

    if (eventTime.periodKey.startPositionUs < eventTime2.startPositionUs || periodIndex < otherPeriodIndex) {
      return false;
    }

    if (periodIndex > otherPeriodIndex) {
      return true;
    }

    // In the same period, a later ad group, or the same group with a later ad index, is newer. A
    // content event is newer when it has no next ad group or its next group lies after the stored
    // ad's group; for example, stored group 1 and next group 2 gives true.
    if (eventTime.periodKey.isAd()) {
      int adGroupIndex = eventTime.periodKey.adGroupIndex;
      int otherAdGroupIndex = eventTime2.adGroupIndex;
      if (adGroupIndex > otherAdGroupIndex) {
        return true;
      }

      if (adGroupIndex != otherAdGroupIndex) {
        return false;
      }

      int adIndexInAdGroup = eventTime.periodKey.adIndexInAdGroup;
      int otherAdIndexInAdGroup = eventTime2.adIndexInAdGroup;
      if (adIndexInAdGroup > otherAdIndexInAdGroup) {
        return true;
      }
    }

    if (!eventTime.periodKey.isAd()) {
      int nextAdGroupIndex = eventTime.periodKey.nextAdGroupIndex;
      if (nextAdGroupIndex == -1 || nextAdGroupIndex > eventTime2.adGroupIndex) {
        return true;
      }
    }

    return false;
  }

  /**
   * periodIndex is used here as a window index. It moves to the new window holding the first
   * surviving period of the old window, or stays unchanged when it was past the old timeline's
   * windows but fits the new one; otherwise it becomes -1 and the method returns false. With a
   * stored ad key, the result also requires that key's period to exist in the new timeline.
   */
  public final boolean updateAfterTimelineChange(MediaTimeline previousTimeline, MediaTimeline newTimeline) {
    int periodIndex = this.periodIndex;
    int newPeriodIndex = -1;
    if (periodIndex < previousTimeline.windowCount()) {
      TimelineScratch window = this.window;
      // Fills the shared scratch window, so its earlier contents are lost.
      previousTimeline.fillWindow(periodIndex, window.windowInfo);
      WindowInfo window1 = window.windowInfo;
      // map the first period of the old window that still exists to its new window
      for (int i = window1.firstPeriodIndex; i <= window1.lastPeriodIndex; i++) {
        Object periodUid = previousTimeline.uidAt(i);
        int newPeriodIndex2 = newTimeline.indexOf(periodUid);
        if (newPeriodIndex2 != -1) {
          newPeriodIndex = newTimeline.fillPeriod(newPeriodIndex2, window.periodInfo, false).windowIndex;
          break;
        }
      }
    } else if (periodIndex < newTimeline.windowCount()) {
      newPeriodIndex = periodIndex;
    }

    this.periodIndex = newPeriodIndex;
    if (newPeriodIndex == -1) {
      return false;
    }

    PeriodKey eventTime = this.eventTime;
    if (eventTime == null) {
      return true;
    }

    int matchingWindowIndex = newTimeline.indexOf(eventTime.uid);
    return matchingWindowIndex != -1;
  }
}
