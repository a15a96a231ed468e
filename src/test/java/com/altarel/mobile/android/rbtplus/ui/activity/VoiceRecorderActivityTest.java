/*
 * Checks VoiceRecorderActivity: built from createIntent with RecordingMode.SHOUTOUT, it hosts a
 * RecordingFragment whose arguments carry that mode under recordingType. A successful result for
 * request code 151 becomes the activity's own result. A plain intent with no recording type makes
 * it finish during create.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RecordingFragment;
import unnamed.RecordingMode;

/** The voice recorder screen. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderActivityTest {

    @Test
    public void itRecordsTheTypeItIsGivenAndHandsACreatedToneBack() {
        Intent intent = VoiceRecorderActivity.createIntent(RuntimeEnvironment.getApplication(), RecordingMode.SHOUTOUT, "Shout");
        VoiceRecorderActivity activity = Robolectric.buildActivity(VoiceRecorderActivity.class, intent).setup().get();
        Fragment recorder = activity.getSupportFragmentManager().findFragmentByTag("fragment.voiceRecorder");
        assertTrue(recorder instanceof RecordingFragment);
        assertEquals(RecordingMode.SHOUTOUT, recorder.requireArguments().getSerializable("recordingType"));

        // A cancelled result for request 151 leaves the activity running.
        activity.onActivityResult(151, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        Intent tone = new Intent().putExtra("ugc", new byte[] {1});
        // RESULT_OK finishes the activity and hands back the very Intent object it got, which is
        // why assertSame holds.
        activity.onActivityResult(151, Activity.RESULT_OK, tone);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertSame(tone, shadowOf(activity).getResultIntent());
    }

    @Test
    public void withoutARecordingTypeItCloses() {
        // Only create is run, since the activity finishes there without a recording type.
        VoiceRecorderActivity activity = Robolectric.buildActivity(VoiceRecorderActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
