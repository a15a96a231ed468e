package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.StandIn;

/** J14: the intro video. */
@RunWith(RobolectricTestRunner.class)
public class VideoTutorialActivityTest {

    @Test
    public void theVideoPlaysOnceAndContinueStartsTheOnboarding() throws Exception {
        ConfigKeys.storeConfig(ConfigKeysTest.response("intro.video.url", "file:///nowhere/intro.mp4"));
        ActivityController<VideoTutorialActivity> controller = Robolectric.buildActivity(VideoTutorialActivity.class).setup();
        VideoTutorialActivity activity = controller.get();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("intro.video.shown", false));
        assertEquals("file:///nowhere/intro.mp4", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        activity.continueButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingFlowWithSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());

        controller.destroy();
        assertNull(activity.player);
    }

    @Test
    public void theServedVideoPlaysToItsEndAndTheOnboardingFollows() throws Exception {
        // The continue at the video's end records the engagement, which schedules the install log.
        WorkManager.initialize(RbtPlusApplication.instance, new Configuration.Builder().build());
        ConfigKeys.storeConfig(ConfigKeysTest.response("intro.video.url", StandIn.start().baseUrl() + "/media/intro.mp4"));
        VideoTutorialActivity activity = Robolectric.buildActivity(VideoTutorialActivity.class).setup().get();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertNull(activity.player.getPlayerError());
        assertEquals(OnboardingFlowWithSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
