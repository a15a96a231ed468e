package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J42: the upload of a personal tone. */
@RunWith(RobolectricTestRunner.class)
public class UploadUgcActivityTest {

    @Test
    public void aFileThatIsNotThereEndsTheUploadUnsent() throws Exception {
        ActivityController<UploadUgcActivity> controller = Robolectric.buildActivity(UploadUgcActivity.class,
                UploadUgcActivity.newIntent(RuntimeEnvironment.getApplication(), false, "Hello", "/nowhere/ugc.m4a", true)).setup();
        UploadUgcActivity activity = controller.get();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutTheFormatFlagItCloses() {
        UploadUgcActivity activity = Robolectric.buildActivity(UploadUgcActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
