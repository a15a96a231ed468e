package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitApplicationActivityTest {

    @Test
    public void finishesAsSoonAsItStarts() {
        // Android runs neither onStart nor onPostCreate for an activity finished in onCreate.
        ExitApplicationActivity activity =
                Robolectric.buildActivity(ExitApplicationActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
