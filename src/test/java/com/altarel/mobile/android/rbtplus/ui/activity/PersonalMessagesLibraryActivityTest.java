package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.ImageUrlHelper;
import unnamed.R;

/** J45: the personal messages library, the default IGT shop's list, and its record button. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessagesLibraryActivityTest {

    @Test
    public void itListsTheDefaultIgtShop() throws Exception {
        ConfigKeys.storeConfig(ConfigKeysTest.response("default.igt.shopId", "522"));
        PersonalMessagesLibraryActivity activity = Robolectric.buildActivity(PersonalMessagesLibraryActivity.class).setup().get();
        Fragment library = activity.getSupportFragmentManager().findFragmentByTag("fragment.personalMessagesLibrary");
        assertEquals(ImageUrlHelper.baseUrl + "/content/rbt/shop?shopId=522", library.requireArguments().getString("URL"));
    }

    @Test
    public void itsRecordButtonOpensTheVoiceRecorder() {
        PersonalMessagesLibraryActivity activity = Robolectric.buildActivity(PersonalMessagesLibraryActivity.class).setup().get();
        activity.findViewById(R.id.fab).performClick();
        assertEquals(VoiceRecorderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
