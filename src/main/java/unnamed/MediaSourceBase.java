/*
 * Base for a media source shared by several callers on one playback looper. prepareSource records
 * each caller, and the first one fixes the looper and triggers prepareSourceInternal. setTimeline
 * stores the timeline and pushes it to every prepared caller. registerSourceCallback and
 * unregisterSourceCallback track enabled callers and call onEnabled or onDisabled when that set
 * becomes non-empty or empty. releaseSource drops a caller, and the last release clears looper,
 * timeline and player id before releaseSourceInternal.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.Allocator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/** Skeleton implementation of a media source. Handles adding and removing listeners. */
public abstract class MediaSourceBase {

  /**
   * Every caller that prepared the source and has not released it; setTimeline notifies these and
   * releaseSource counts them.
   */
  public final ArrayList<SourceCaller> mediaSourceListeners;
  /**
   * Callers currently enabled; its empty and non-empty transitions drive onEnabled and onDisabled.
   */
  public final HashSet<SourceCaller> eventListeners;
  public final DrmEventDispatcher drmManager;
  public final MediaEventDispatcher eventDispatcher;

  public Looper playbackLooper;
  public Timeline timeline;
  public PlayerId playerId;

  public MediaSourceBase() {
    mediaSourceListeners = new ArrayList<SourceCaller>(/* initialCapacity= */ 1);
    eventListeners = new HashSet<SourceCaller>(/* initialCapacity= */ 1);
    drmManager = new DrmEventDispatcher(2);
    eventDispatcher = new MediaEventDispatcher(new CopyOnWriteArrayList(), 0, null);
  }

  /**
   * Starts source preparation. Called when the first caller prepares the source.
   *
   * @param isolatedMediaTransferListener The transfer listener passed to the preparation.
   */
  public abstract void prepareSourceInternal(
      TransferListener isolatedMediaTransferListener);

  /**
   * Called when the source is enabled, i.e., receives its first listener. The default
   * implementation does nothing.
   */
  public void onEnabled() {}

  /**
   * Called when the source is disabled, i.e., looses its last listener. The default
   * implementation does nothing.
   */
  public void onDisabled() {}

  /** The default implementation does nothing. */
  public void onMetadata(MediaItem metadata) {

  }

  /**
   * Calling getClass on a null playbackLooper throws NullPointerException, so this requires
   * prepareSource to have run first.
   */
  public final void registerSourceCallback(SourceCaller listener) {
    playbackLooper.getClass();
    boolean wasDisabled = eventListeners.isEmpty();
    eventListeners.add(listener);
    if (wasDisabled) {
      onEnabled();
    }
  }

  /**
   * onDisabled fires only when this call empties a set that was non-empty, so removing an unknown
   * caller from an empty set does nothing.
   */
  public final void unregisterSourceCallback(SourceCaller listener) {
    boolean wasEnabled = !eventListeners.isEmpty();
    eventListeners.remove(listener);
    if (wasEnabled && eventListeners.isEmpty()) {
      onDisabled();
    }
  }

  /**
   * Removing inside the loop is allowed because CopyOnWriteArrayList iterators walk a snapshot;
   * every entry holding this exact listener instance is removed.
   */
  public final void removeEventDriver(MediaSourceEventListener eventListener) {
    CopyOnWriteArrayList<ListenerAndHandler> listenerAndHandlers = eventDispatcher.listenerAndHandlers;
    for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
      if (listenerAndHandler.listener == eventListener) {
        listenerAndHandlers.remove(listenerAndHandler);
      }
    }
  }

  public final void removeDrmEventListener(
      DrmSessionEventListener eventListener) {
    DrmEventDispatcher manager = drmManager;
    CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) manager.listenerAndHandlers;
    for (DrmListenerAndHandler listenerAndHandler : (CopyOnWriteArrayList<DrmListenerAndHandler>) listeners) {
      if (listenerAndHandler.listener == eventListener) {
        listeners.remove(listenerAndHandler);
      }
    }
  }

  /**
   * A second caller from a different looper fails the checkArgument with IllegalArgumentException.
   * The first caller is enabled directly without onEnabled. A later caller gets the existing
   * timeline at once, but if none exists yet it is only recorded and receives it from setTimeline.
   */
  public final void prepareSource(
      SourceCaller listener, TransferListener isolatedMediaTransferListener, PlayerId playerId) {
    Looper looper = Looper.myLooper();
    Looper playbackLooper = this.playbackLooper;
    Assertions.checkArgument(playbackLooper == null || playbackLooper == looper);
    this.playerId = playerId;
    Timeline timeline = this.timeline;
    mediaSourceListeners.add(listener);
    if (playbackLooper == null) {
      this.playbackLooper = looper;
      eventListeners.add(listener);
      prepareSourceInternal(isolatedMediaTransferListener);
    } else if (timeline != null) {
      registerSourceCallback(listener);
      listener.onSourceInfoRefreshed(this, timeline);
    }
  }

  /**
   * The last release clears eventListeners without calling onDisabled, and it resets
   * playbackLooper so the next prepareSource starts a fresh preparation.
   */
  public final void releaseSource(SourceCaller listener) {
    ArrayList mediaSourceListeners = this.mediaSourceListeners;
    mediaSourceListeners.remove(listener);
    if (mediaSourceListeners.isEmpty()) {
      playbackLooper = null;
      timeline = null;
      playerId = null;
      eventListeners.clear();
      releaseSourceInternal();
    } else {
      unregisterSourceCallback(listener);
    }
  }

  public abstract MediaItem getTrackGroups();

  /**
   * Updates the timeline and informs all registered listeners that it has been changed.
   *
   * @param timeline The new timeline.
   */
  public final void setTimeline(Timeline timeline) {
    // The timeline is stored first so that callers preparing later receive it immediately from
    // prepareSource.
    this.timeline = timeline;
    for (SourceCaller listener : mediaSourceListeners) {
      listener.onSourceInfoRefreshed(this, timeline);
    }
  }

  public Timeline getInitialTimeline() {
    return null;
  }

  public boolean isSingleWindow() {
    return true;
  }

  public abstract MediaPeriod createPeriod(
      MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs);

  public abstract void releasePeriod(MediaPeriod mediaPeriod);

  public abstract void throwIfSourceFailed();

  /** Releases the source once the last caller has released it. */
  public abstract void releaseSourceInternal();

}
