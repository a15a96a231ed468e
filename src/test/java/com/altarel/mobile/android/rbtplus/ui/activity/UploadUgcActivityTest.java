/*
 * Runs UploadUgcActivity in three cases: a path with no file behind it, an intent without the
 * extras that newIntent adds, and a real cached file sent for a user signed in as ACTIVE at a
 * backend from StandIn. The outcome is read from isFinishing and the activity result:
 * RESULT_CANCELED for the missing file, and RESULT_OK with the tone as a byte array under ugc for
 * the upload.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.Backend;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.StandIn;

/** The upload of a personal tone. */
@RunWith(RobolectricTestRunner.class)
public class UploadUgcActivityTest {

    @Test
    public void aFileThatIsNotThereEndsTheUploadUnsent() throws Exception {
        ActivityController<UploadUgcActivity> controller = Robolectric.buildActivity(UploadUgcActivity.class,
                UploadUgcActivity.newIntent(RuntimeEnvironment.getApplication(), false, "Hello", "/nowhere/ugc.m4a", true)).setup();
        UploadUgcActivity activity = controller.get();
        // Up to 500 rounds of idling the main looper with a 10 ms real sleep, so work done off the
        // main thread can post back; the assertion after the loop fails the test if the activity
        // never finishes.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutTheFormatFlagItCloses() {
        // Only create is run: with a plain intent the activity already finishes there.
        UploadUgcActivity activity = Robolectric.buildActivity(UploadUgcActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShoutOutWithoutANameIsUploadedAndHandedBack() throws Exception {
        Backend backend = StandIn.start();
        // The user must be signed in and ACTIVE before the activity is built, since setup starts
        // the upload.
        StandIn.signIn(backend, "0688888871", "ACTIVE");
        File take = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shout-out.m4a");
        // Three bytes are enough for this upload to go through.
        Files.write(take.toPath(), new byte[] {1, 2, 3});
        // null takes the place where the first test passes Hello, giving the unnamed shout-out.
        UploadUgcActivity activity = Robolectric.buildActivity(UploadUgcActivity.class,
                UploadUgcActivity.newIntent(RuntimeEnvironment.getApplication(), false, null, take.getPath(), true)).setup().get();
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent().getByteArrayExtra("ugc"));
    }
}
