/*
 * Plays an intro video and then hands off to the quick onboarding flow. onCreate first marks the
 * video as shown in the default shared preferences. It then builds an ExoPlayer, binds it to the
 * layout's player view and starts the URL read from config. Clicking the continue button records
 * an install engagement and replaces the whole task with the onboarding screen. onDestroy stops
 * and releases the player that onCreate created.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.material.button.MaterialButton;
import com.altarel.mobile.android.analytics.install.InstallTracker;

import java.util.Collections;

import unnamed.AnalyticsTracker;
import unnamed.BaseNavActivity;
import unnamed.ConfigKeys;
import unnamed.EntrySource;
import unnamed.InstallEvent;
import unnamed.VideoTutorialPlayerListener;

public class VideoTutorialActivity extends BaseNavActivity implements View.OnClickListener {

    public MaterialButton continueButton;

    public ExoPlayer player;

    @Override
    public void onClick(View view) {
        // The id is the same one onCreate uses to find the continue button and register this
        // listener.
        if (view.getId() == 2131427481) {
            InstallTracker.recordEngagement(this, InstallEvent.QUICK_ONBOARDING);
            Intent intent = new Intent(this, OnboardingFlowWithSearchActivity.class);
            AnalyticsTracker.prepareIntent(intent, false, this, EntrySource.SUBSCRIPTION, "onboardingQuickFlow");
            // NEW_TASK with CLEAR_TASK removes this activity and everything under it from the back
            // stack, so Back from onboarding cannot return here; finish() also ends this instance
            // at once.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is written before playback starts, so it stays set even if the user leaves
        // before the video plays.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("intro.video.shown", true).apply();
        getWindow().getDecorView().setSystemUiVisibility(5895);
        getWindow().setFlags(512, 512);
        setContentView(2131623979);
        (continueButton = (MaterialButton) findViewById(2131427481)).setOnClickListener(this);

        // Build the player.
        this.player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(2131428233)).setPlayer(this.player);

        String videoUrl = ConfigKeys.introVideoUrl.getString();
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        // A missing config value leaves the item's URI null instead of being passed to Uri.parse.
        mediaItemBuilder.setUri(videoUrl == null ? null : Uri.parse(videoUrl));
        MediaItem mediaItem = mediaItemBuilder.build();

        // Set the media item as the only item of the playlist, resetting the position.
        this.player.setMediaItems(Collections.singletonList(mediaItem));
        this.player.prepare();

        // Start playback as soon as the player is ready.
        this.player.play();

        this.player.addListener(new VideoTutorialPlayerListener(this));
        configureNavigation(3, false, null);
    }

    @Override
    public final void onDestroy() {
        // Copying the field and then nulling it makes a repeated onDestroy skip the stop and
        // release.
        ExoPlayer stoppingPlayer = this.player;
        if (stoppingPlayer != null) {
            stoppingPlayer.stop();
            stoppingPlayer.release();
            this.player = null;
        }
        super.onDestroy();
    }
}
