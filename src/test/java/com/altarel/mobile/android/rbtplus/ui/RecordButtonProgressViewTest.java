/*
 * Checks the record button's rules around a take in a bare AppCompatActivity, with the app config
 * loaded before the button is built. stopATake fakes a finished take by sizing the AudioRecorder
 * singleton's buffer and flagging the button as recording, then calls stopRecording. The test then
 * reads which screen was started, with which extras and request code. startRecording is checked
 * for its gates: the UGC limit from config, the microphone permission, and the video length in
 * karaoke mode. A touch by a signed-out user is checked to lead to the sign-in screen.
 */
package com.altarel.mobile.android.rbtplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.activity.AuthenticationActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.CreateUgcActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.UploadUgcActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import unnamed.AudioRecorder;
import unnamed.BaseDialogFragment;
import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.ContactData;
import unnamed.FeatureFlags;
import unnamed.RecordingMode;
import unnamed.StandIn;
import unnamed.VectorProtoBuilder;

/** The recorder's rules: what a take must be to go on, and what stops a recording from starting. */
@RunWith(RobolectricTestRunner.class)
public class RecordButtonProgressViewTest {
    /**
     * Host activity built to its resumed state in setUp; the button's intents and toasts are read
     * from its shadow.
     */
    private AppCompatActivity activity;
    /**
     * Built fresh for every test, so recording, maxDuration and the recording type never carry
     * over between tests.
     */
    private RecordButtonProgressView button;

    @Before
    public void setUp() throws Exception {
        // Loads the default config response before the activity and button are built, so the first
        // config read already finds values.
        ConfigKeys.storeConfig(ConfigKeysTest.response());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built with a null attribute set, as from code, not inflated from a layout.
        button = new RecordButtonProgressView(activity, null);
    }

    /** A take of the given length in seconds, as the recorder leaves it when it stops. */
    private void stopATake(RecordingMode mode, double seconds) {
        // Set before stopping, since the mode decides whether the take goes to the filter screen
        // or straight to the upload.
        button.setVoiceRecordingType(mode);
        // The buffer is sized as seconds times 44100 samples, so 0.9 gives 39690 shorts and 2
        // gives 88200; the cast truncates any fraction of a sample.
        AudioRecorder.getInstance().buffer = new short[(int) (seconds * 44100)];
        // Marks a take as running, as if startRecording had gone through, so stopRecording has a
        // take to end.
        button.recording = true;
        button.stopRecording(false);
    }

    @Test
    public void aTakeUnderASecondIsDropped() {
        stopATake(RecordingMode.NORMAL, 0.9);
        // A dropped take starts no screen at all; the only trace is the toast below.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.recording_too_short), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTakeGoesToTheFilterScreenAndAShoutOutStraightToTheUpload() {
        stopATake(RecordingMode.NORMAL, 2);
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CreateUgcActivity.class.getName(), create.intent.getComponent().getClassName());
        assertEquals(RecordingMode.NORMAL, create.intent.getSerializableExtra("voiceRecordingType"));
        // The filter screen is started for a result under request code 151.
        assertEquals(151, create.requestCode);

        // The same button is reused with the mode switched, so the shout-out result is read as the
        // next started activity after the first.
        stopATake(RecordingMode.SHOUTOUT, 2);
        Intent upload = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UploadUgcActivity.class.getName(), upload.getComponent().getClassName());
        // The shout-out skips the filter screen and is flagged as raw audio for the upload.
        assertTrue(upload.getBooleanExtra("Ugc_Audio_Format_Raw", false));
    }

    @Test
    public void aTakeOfASongsLengthPastFortyNineSecondsGoesOn() {
        // Sixty seconds is still handed to the filter screen, so no upper cut drops a take of that
        // length.
        stopATake(RecordingMode.NORMAL, 60);
        assertEquals(CreateUgcActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aKaraokeTakeRecordsWithTheVideoForTheVideosLength() {
        // Granted up front so startRecording gets past the microphone check that the UGC-limit
        // test hits.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        button.setVoiceRecordingType(RecordingMode.KARAOKE);
        VideoView video = new VideoView(activity);
        button.setKaraokeVideoView(video);
        // The video reports 30000 ms, which startRecording takes as the take's maximum length.
        shadowOf(video).setDuration(30000);

        RecordButtonProgressView.startRecording(button, new VectorProtoBuilder().buildPartial());
        assertTrue(button.recording);
        assertEquals(30000, button.maxDuration);
        // The video is started together with the recording.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // Stops the shared AudioRecorder singleton so a running recording does not leak into later
        // tests.
        AudioRecorder.getInstance().stop();
    }

    @Test
    public void noRecordingPastTheUgcLimitNorWithoutTheMicrophone() throws Exception {
        ContactData profile = new VectorProtoBuilder().buildPartial();

        // A limit of 0 UGCs refuses the recording before any permission is asked.
        ConfigKeys.storeConfig(ConfigKeysTest.response("max.number.of.ugcs", "0"));
        RecordButtonProgressView.startRecording(button, profile);
        // The message dialog is committed through the main looper, so it only shows up in the
        // fragment manager after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(BaseDialogFragment.MESSAGE_TAG));
        assertFalse(button.recording);

        // With a limit of 1 the profile passes the count check, and without RECORD_AUDIO granted
        // the button asks for it under request code 152 instead of recording.
        ConfigKeys.storeConfig(ConfigKeysTest.response("max.number.of.ugcs", "1"));
        RecordButtonProgressView.startRecording(button, profile);
        assertEquals(152, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(button.recording);
    }

    @Test
    public void aSignedOutUsersHoldAsksForTheSignIn() throws Exception {
        StandIn.start();
        // Clears the feature flags' fallback so the user counts as signed out.
        FeatureFlags.instance.clearFallback();
        long now = SystemClock.uptimeMillis();
        // A bare ACTION_DOWN at (0, 0) stands for the start of a hold on the button.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The sign-in screen starts asynchronously, so the test waits until a started activity is
        // queued.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("com.altarel.mobile.android.rbtplus.LOGIN", signIn.getAction());
        assertFalse(button.recording);
    }
}
