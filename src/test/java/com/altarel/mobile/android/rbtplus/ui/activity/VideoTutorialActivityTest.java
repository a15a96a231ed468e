/*
 * Checks VideoTutorialActivity with a config, stored through ConfigKeys.storeConfig, that names
 * intro.video.url. With a file URL that does not exist, setup marks intro.video.shown in the
 * default preferences and loads that URL into the player. Continue then starts
 * OnboardingFlowWithSearchActivity in a new, cleared task and finishes, and destroy leaves the
 * player field null. With a URL under the backend's base, the test idles until the activity
 * finishes by itself and expects no player error.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.ImageUrlHelper;
import unnamed.StandIn;

/** The intro video. */
@RunWith(RobolectricTestRunner.class)
public class VideoTutorialActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void theVideoPlaysOnceAndContinueStartsTheOnboarding() throws Exception {
        ConfigKeys.storeConfig(ConfigKeysTest.response("intro.video.url", "file:///nowhere/intro.mp4"));
        ActivityController<VideoTutorialActivity> controller = Robolectric.buildActivity(VideoTutorialActivity.class).setup();
        VideoTutorialActivity activity = controller.get();
        // The flag is set by setup alone, before any playback or click.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("intro.video.shown", false));
        assertEquals("file:///nowhere/intro.mp4", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        activity.continueButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingFlowWithSearchActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal exactly these two OR'ed together, so any further flag fails the
        // assertion.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());

        controller.destroy();
        // After destroy the player field is null.
        assertNull(activity.player);
    }

    @Test
    public void theServedVideoPlaysToItsEndAndTheOnboardingFollows() throws Exception {
        ConfigKeys.storeConfig(ConfigKeysTest.response("intro.video.url", ImageUrlHelper.baseUrl + "/media/intro.mp4"));
        VideoTutorialActivity activity = Robolectric.buildActivity(VideoTutorialActivity.class).setup().get();
        // Up to 300 rounds of 50 ms looper time plus 10 ms real sleep, 15 s of looper clock in
        // all, for playback to reach its end.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The player field is still set here because the activity was finished, not destroyed.
        assertNull(activity.player.getPlayerError());
        assertEquals(OnboardingFlowWithSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
