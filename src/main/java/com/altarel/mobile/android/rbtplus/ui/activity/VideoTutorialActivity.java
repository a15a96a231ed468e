package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Intent;
import android.media.Spatializer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.google.android.material.button.MaterialButton;
import com.altarel.mobile.android.analytics.install.InstallTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import unnamed.AnalyticsCollector;
import unnamed.Assertions;
import unnamed.AudioFocusManager;
import unnamed.BandwidthMeter;
import unnamed.BaseNavActivity;
import unnamed.ConfigKeys;
import unnamed.CueGroup;
import unnamed.DefaultAnalyticsCollector;
import unnamed.DefaultBandwidthMeter;
import unnamed.DefaultShuffleOrder;
import unnamed.DefaultTrackSelector;
import unnamed.EntrySource;
import unnamed.ExoPlayerBuilder;
import unnamed.ExoPlayerImpl;
import unnamed.ExoPlayerImplInternal;
import unnamed.FlowIntents;
import unnamed.HandlerWrapper;
import unnamed.IllegalSeekPositionException;
import unnamed.ImmutableList;
import unnamed.IndexedRunnable;
import unnamed.InstallEvent;
import unnamed.InternalSupplier;
import unnamed.ListenerInvocation;
import unnamed.Log;
import unnamed.MediaItem;
import unnamed.MediaItemBuilder;
import unnamed.MediaLibraryInfo;
import unnamed.MediaSource;
import unnamed.MediaSourceHolder;
import unnamed.MediaSourceHolderSnapshot;
import unnamed.MediaSourceListUpdateMessage;
import unnamed.PlaybackInfo;
import unnamed.PlaylistTimeline;
import unnamed.RegularImmutableList;
import unnamed.SpatializerWrapper;
import unnamed.Util;
import unnamed.VideoTutorialPlayerListener;

public class VideoTutorialActivity extends BaseNavActivity implements View.OnClickListener {

    public MaterialButton continueButton;

    public ExoPlayerImpl player;

    @Override
    public void onClick(View view) {
        // Only the continue button is handled. It is the same view id bound to this listener in
        // onCreate.
        if (view.getId() == 2131427481) {
            InstallTracker.trackEvent(this, InstallEvent.QUICK_ONBOARDING);
            Intent intent = new Intent(this, OnboardingFlowWithSearchActivity.class);
            FlowIntents.putFlowExtras(intent, false, this, EntrySource.SUBSCRIPTION, "onboardingQuickFlow");
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the onboarding
            // flow starts a fresh task and back cannot return here.
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marked as shown before the player is built, so leaving early or a failed playback still
        // counts as shown.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("intro.video.shown", true).apply();
        // 5895 combines the immersive-sticky, fullscreen, hide-navigation and layout-stable UI
        // flags. 512 lets the window extend past the screen decorations.
        getWindow().getDecorView().setSystemUiVisibility(5895);
        getWindow().setFlags(512, 512);
        setContentView(2131623979);
        (continueButton = (MaterialButton) findViewById(2131427481)).setOnClickListener(this);

        // Build the player.
        ExoPlayerBuilder builder = new ExoPlayerBuilder(this);
        // A builder may build only once; a second build fails this check.
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        int sdkInt = Util.SDK_INT;
        this.player = new ExoPlayerImpl(builder);
        ((PlayerView) findViewById(2131428233)).setPlayer(this.player);

        String videoUrl = ConfigKeys.introVideoUrl.getString();
        MediaItemBuilder mediaItemBuilder = new MediaItemBuilder();
        // A missing config value leaves the uri null instead of passing null to Uri.parse.
        mediaItemBuilder.uri = videoUrl == null ? null : Uri.parse(videoUrl);
        MediaItem mediaItem = mediaItemBuilder.build();

        // Set the media item as the only item of the playlist, resetting the position.
        ExoPlayerImpl exoPlayer = this.player;
        RegularImmutableList mediaItems = ImmutableList.of(mediaItem);
        // Player calls must come from the thread the player was created on.
        exoPlayer.verifyApplicationThread();
        ArrayList mediaSources = new ArrayList<>();
        for (int i = 0; i < mediaItems.size; i++) {
            MediaItem item = (MediaItem) mediaItems.get(i);
            mediaSources.add(exoPlayer.mediaSourceFactory.createMediaSource(item));
        }
        exoPlayer.verifyApplicationThread();
        exoPlayer.getCurrentWindowIndexInternal(exoPlayer.playbackInfo);
        exoPlayer.getCurrentPosition();
        // Counts an operation not yet acknowledged by the internal player; masked state is
        // reported until then.
        exoPlayer.pendingOperationAcks++;
        ArrayList holderSnapshots = exoPlayer.mediaSourceHolderSnapshots;
        if (!holderSnapshots.isEmpty()) {
            int size = holderSnapshots.size();
            // Removes from the end so the remaining indices stay valid during the loop.
            for (int i = size - 1; i >= 0; i--) {
                holderSnapshots.remove(i);
            }
            // Remove the range [0, size) from the shuffle order.
            DefaultShuffleOrder oldShuffleOrder = exoPlayer.shuffleOrder;
            // Kept indices shift down by the removed count. Example: shuffled [2,0,3,1] with size
            // 2 drops 0 and 1 and gives [0,1].
            int removedCount = size + 0;
            int[] shuffled = oldShuffleOrder.shuffled;
            int[] newShuffled = new int[shuffled.length - removedCount];
            int foundCount = 0;
            for (int j = 0; j < shuffled.length; j++) {
                int index = shuffled[j];
                if (index >= 0 && index < size) {
                    foundCount++;
                } else {
                    int target = j - foundCount;
                    if (index >= 0) {
                        index -= removedCount;
                    }
                    newShuffled[target] = index;
                }
            }
            // The new Random is seeded from the old one, so shuffling stays reproducible from the
            // first seed.
            exoPlayer.shuffleOrder = new DefaultShuffleOrder(newShuffled, new Random(oldShuffleOrder.random.nextLong()));
        }
        ArrayList holders = new ArrayList<>();
        for (int i = 0; i < mediaSources.size(); i++) {
            MediaSourceHolder holder = new MediaSourceHolder((MediaSource) mediaSources.get(i), exoPlayer.useLazyPreparation);
            holders.add(holder);
            // Insertion at i after the clear appends the snapshots in list order.
            holderSnapshots.add(i + 0, new MediaSourceHolderSnapshot(holder.uid, holder.mediaSource));
        }
        exoPlayer.shuffleOrder = exoPlayer.shuffleOrder.cloneAndInsert(holders.size());
        PlaylistTimeline timeline = new PlaylistTimeline(holderSnapshots, exoPlayer.shuffleOrder);
        boolean timelineEmpty = timeline.isEmpty();
        int windowCount = timeline.windowCount;
        if (!timelineEmpty && -1 >= windowCount) {
            throw new IllegalSeekPositionException();
        }
        // Starts at the first window for the current shuffle mode; -1 when the timeline is empty.
        int startWindowIndex = timeline.getFirstWindowIndex(exoPlayer.shuffleModeEnabled);
        PlaybackInfo maskedInfo = exoPlayer.maskTimelineAndPosition(exoPlayer.playbackInfo, timeline,
                exoPlayer.maskWindowPositionMsOrGetPeriodPositionUs(timeline, startWindowIndex, -9223372036854775807L));
        int playbackState = maskedInfo.playbackState;
        // Idle (1) is kept. Otherwise a valid start window gives buffering (2) and anything else
        // gives ended (4).
        if (startWindowIndex != -1 && playbackState != 1) {
            if (!timeline.isEmpty() && startWindowIndex < windowCount) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        PlaybackInfo newInfo = maskedInfo.copyWithPlaybackState(playbackState);
        // The unset marker passes through the conversion unchanged.
        long startPositionUs = Util.msToUs(-9223372036854775807L);
        DefaultShuffleOrder shuffleOrder = exoPlayer.shuffleOrder;
        // The playback thread applies the new list asynchronously, which is why the state above is
        // masked.
        exoPlayer.internalPlayer.handler.obtainMessage(17,
                new MediaSourceListUpdateMessage(holders, shuffleOrder, startWindowIndex, startPositionUs)).sendToTarget();
        // A discontinuity is reported only when the period changed and the old timeline was not
        // empty.
        exoPlayer.updatePlaybackInfo(newInfo, 0,
                !exoPlayer.playbackInfo.periodId.periodUid.equals(newInfo.periodId.periodUid)
                        && !exoPlayer.playbackInfo.timeline.isEmpty(),
                4, exoPlayer.getCurrentPositionUsInternal(newInfo), -1, false);
        // Prepared only after the list is set, so there is a source to load.
        this.player.prepare();

        // Start playback as soon as the player is ready.
        ExoPlayerImpl startingPlayer = this.player;
        startingPlayer.verifyApplicationThread();
        // Audio focus is requested before playing. A -1 command (focus denied) is passed with
        // reason 2 instead of 1.
        int playerCommand = startingPlayer.audioFocusManager.updateAudioFocus(startingPlayer.getPlaybackState(), true);
        startingPlayer.updatePlayWhenReady(playerCommand, true, playerCommand == -1 ? 2 : 1);

        ExoPlayerImpl listenedPlayer = this.player;
        VideoTutorialPlayerListener listener = new VideoTutorialPlayerListener(this);
        listenedPlayer.listeners.add(listener);
        completeSetup();
    }

    @Override
    public final void onDestroy() {
        ExoPlayerImpl stoppingPlayer = this.player;
        // The player is null after a release, so the release below runs at most once.
        if (stoppingPlayer != null) {
            // Stop the player.
            stoppingPlayer.verifyApplicationThread();
            // Audio focus is updated as if the player were idle (state 1).
            stoppingPlayer.audioFocusManager.updateAudioFocus(1, stoppingPlayer.getPlayWhenReady());
            stoppingPlayer.stopInternal(null);
            Object emptyCueGroup = CueGroup.EMPTY_TIME_ZERO;
            RegularImmutableList emptyList = RegularImmutableList.EMPTY;
            long positionUs = stoppingPlayer.playbackInfo.positionUs;
            stoppingPlayer.currentCueGroup = new CueGroup(emptyList);

            // Release the player.
            ExoPlayerImpl releasingPlayer = this.player;
            // The identity hash in the log names which player instance was released.
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(releasingPlayer))).append(" [AndroidXMedia3/1.5.0] [")
                    .append(Util.DEVICE_DEBUG_INFO).append("] [");
            HashSet registeredModules = MediaLibraryInfo.registeredModules;
            String registeredModulesString;
            synchronized (MediaLibraryInfo.class) {
                registeredModulesString = MediaLibraryInfo.registeredModulesString;
            }
            Log.i("ExoPlayerImpl", builder.append(registeredModulesString).append("]").toString());
            releasingPlayer.verifyApplicationThread();
            releasingPlayer.audioBecomingNoisyManager.setEnabled(false);
            releasingPlayer.wakeLockManager.setStayAwake(false);
            releasingPlayer.wifiLockManager.setStayAwake(false);
            AudioFocusManager audioFocusManager = releasingPlayer.audioFocusManager;
            // The control is cleared first so focus changes no longer call into the released
            // player.
            audioFocusManager.playerControl = null;
            audioFocusManager.abandonAudioFocusIfHeld();
            audioFocusManager.setAudioFocusState(0);
            ExoPlayerImplInternal internalPlayer = releasingPlayer.internalPlayer;
            boolean released;
            // Asks the playback thread to release and waits at most releaseTimeoutMs. A dead
            // thread counts as released.
            synchronized (internalPlayer) {
                if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
                    internalPlayer.handler.sendEmptyMessage(7);
                    internalPlayer.waitUninterruptibly(new InternalSupplier(0, internalPlayer), internalPlayer.releaseTimeoutMs);
                    released = internalPlayer.released;
                } else {
                    released = true;
                }
            }
            // On timeout, listeners are told before they are released below.
            if (!released) {
                releasingPlayer.listeners.sendEvent(10, new ListenerInvocation(3));
            }
            releasingPlayer.listeners.release();
            // Drops playback info updates that are still queued for the main thread.
            releasingPlayer.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);
            BandwidthMeter bandwidthMeter = releasingPlayer.bandwidthMeter;
            AnalyticsCollector analyticsCollector = releasingPlayer.analyticsCollector;
            ((DefaultBandwidthMeter) bandwidthMeter).eventDispatcher.removeListener(analyticsCollector);
            PlaybackInfo playbackInfo = releasingPlayer.playbackInfo;
            // While sleeping for offload, the position is estimated before the state is frozen.
            if (playbackInfo.sleepingForOffload) {
                releasingPlayer.playbackInfo = playbackInfo.copyWithEstimatedPosition();
            }
            // The final state is idle, with loading matching playing, buffered position at the
            // current position and nothing buffered ahead.
            PlaybackInfo idleInfo = releasingPlayer.playbackInfo.copyWithPlaybackState(1);
            releasingPlayer.playbackInfo = idleInfo;
            PlaybackInfo loadingInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId);
            releasingPlayer.playbackInfo = loadingInfo;
            loadingInfo.bufferedPositionUs = loadingInfo.positionUs;
            releasingPlayer.playbackInfo.totalBufferedDurationUs = 0L;
            DefaultAnalyticsCollector defaultAnalyticsCollector = (DefaultAnalyticsCollector) releasingPlayer.analyticsCollector;
            HandlerWrapper analyticsHandler = defaultAnalyticsCollector.handler;
            // Fails if the analytics collector never got a handler.
            Assertions.checkStateNotNull(analyticsHandler);
            analyticsHandler.post(new IndexedRunnable(12, defaultAnalyticsCollector));
            DefaultTrackSelector trackSelector = (DefaultTrackSelector) releasingPlayer.trackSelector;
            synchronized (trackSelector.lock) {
                // Spatializer exists only from API 32, so older devices skip this.
                if (Util.SDK_INT >= 32) {
                    SpatializerWrapper spatializerWrapper = trackSelector.spatializer;
                    if (spatializerWrapper != null) {
                        Object stateListener = spatializerWrapper.listener;
                        // Runs only when both the listener and the handler are set. Clearing them
                        // makes a repeat a no-op.
                        if (stateListener != null && spatializerWrapper.handler != null) {
                            ((Spatializer) spatializerWrapper.spatializer)
                                    .removeOnSpatializerStateChangedListener((Spatializer.OnSpatializerStateChangedListener) stateListener);
                            ((Handler) spatializerWrapper.handler).removeCallbacksAndMessages(null);
                            spatializerWrapper.handler = null;
                            spatializerWrapper.listener = null;
                        }
                    }
                }
            }
            trackSelector.invalidationListener = null;
            trackSelector.bandwidthMeter = null;
            releasingPlayer.removeSurfaceCallbacks();
            // Only a surface the player owns is released here.
            Surface surface = releasingPlayer.ownedSurface;
            if (surface != null) {
                surface.release();
                releasingPlayer.ownedSurface = null;
            }
            releasingPlayer.currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
            // Clearing the field makes a later call skip the release.
            this.player = null;
        }
        // The superclass is destroyed only after the player is released.
        super.onDestroy();
    }
}
