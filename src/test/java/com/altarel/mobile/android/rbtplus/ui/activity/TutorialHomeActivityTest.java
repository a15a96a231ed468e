package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: the tutorial's home screen holds its fragment. */
@RunWith(RobolectricTestRunner.class)
public class TutorialHomeActivityTest {

    @Test
    public void holdsTheTutorialHomeFragment() {
        TutorialHomeActivity activity = Robolectric.buildActivity(TutorialHomeActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment.tutorialHome"));
    }
}
