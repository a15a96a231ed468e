/*
 * Builds PersonalMessagesLibraryActivity and covers four cases. It checks the URL its library
 * fragment gets for the configured default IGT shop and that its record button starts
 * VoiceRecorderActivity. It checks that rows in two adapter sections play through
 * SelectionManager's media player, and that a new user is sent to IntroActivity. The playback test
 * registers media info with ShadowMediaPlayer for each stream URL before clicking. It also sets a
 * profile, built with CatalogueTestData and VectorProtoBuilder, on ApiClient, which gives the
 * library one message to list.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.ApiClient;
import unnamed.CatalogueTestData;

import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.ImageUrlHelper;
import unnamed.ItemAdapter;
import unnamed.ItemListDialog;
import unnamed.R;
import unnamed.SelectionManager;
import unnamed.StandIn;
import unnamed.VectorProtoBuilder;

/** The personal messages library, the default IGT shop's list, its record button, a message and a standard greeting played from their rows, and the sign-up page in its place for a new user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessagesLibraryActivityTest {

    @Test
    public void itListsTheDefaultIgtShop() throws Exception {
        ConfigKeys.storeConfig(ConfigKeysTest.response("default.igt.shopId", "522"));
        PersonalMessagesLibraryActivity activity = Robolectric.buildActivity(PersonalMessagesLibraryActivity.class).setup().get();
        Fragment library = activity.getSupportFragmentManager().findFragmentByTag("fragment.personalMessagesLibrary");
        // The configured shopId goes into the fragment's URL argument: 522 gives the base URL plus
        // /content/rbt/shop?shopId=522.
        assertEquals(ImageUrlHelper.baseUrl + "/content/rbt/shop?shopId=522", library.requireArguments().getString("URL"));
    }

    @Test
    public void itsRecordButtonOpensTheVoiceRecorder() {
        PersonalMessagesLibraryActivity activity = Robolectric.buildActivity(PersonalMessagesLibraryActivity.class).setup().get();
        activity.findViewById(R.id.fab).performClick();
        assertEquals(VoiceRecorderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPersonalMessageAndAStandardGreetingPlayFromTheirRows() throws Exception {
        StandIn.start();
        ConfigKeys.storeConfig(ConfigKeysTest.response("default.igt.shopId", "3"));
        String recording = ImageUrlHelper.baseUrl + "/ugc/stream?ugcId=ugc-1";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(500, 0));
        VectorProtoBuilder profile = CatalogueTestData.activeProfile();
        // The profile's secondary list holds one tone, ugc-1, streamed from the recording URL
        // registered above.
        profile.secondary = CatalogueTestData.list(CatalogueTestData.playing(CatalogueTestData.tone("ugc-1", "", "Hello", 0), recording));
        profile.bitField0 |= 8;
        ApiClient.instance.setUser(profile.build());

        PersonalMessagesLibraryActivity activity = Robolectric.buildActivity(PersonalMessagesLibraryActivity.class).setup().get();
        ItemListDialog library = (ItemListDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment.personalMessagesLibrary");
        // The test expects its one message as the only row of adapter section 2.
        StandIn.await(() -> library.adapter != null && ((ItemAdapter) library.adapter).getSection(2).getCount() == 1);
        View row = ((ItemAdapter) library.adapter).getSection(2).getView(0, null, library.listView);
        row.findViewById(R.id.clickable_view).performClick();
        // After the click, the shared player's data source must be the recording, so the row plays
        // its own stream.
        assertEquals(DataSource.toDataSource(recording), shadowOf(SelectionManager.getInstance().mediaPlayer).getDataSource());

        // A standard greeting of the shop plays its preview.
        String preview = ImageUrlHelper.baseUrl + "/content/rbt/preview?toneId=301";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preview), new ShadowMediaPlayer.MediaInfo(500, 0));
        // Section 4 must hold two rows; the first one's preview is the toneId=301 URL registered
        // above.
        StandIn.await(() -> ((ItemAdapter) library.adapter).getSection(4).getCount() == 2);
        ((ItemAdapter) library.adapter).getSection(4).getView(0, null, library.listView).findViewById(R.id.clickable_view).performClick();
        assertEquals(DataSource.toDataSource(preview), shadowOf(SelectionManager.getInstance().mediaPlayer).getDataSource());
        // Stops the shared SelectionManager so no playing player is left behind after the test.
        SelectionManager.getInstance().stop(null);
    }

    @Test
    public void aNewUserGetsTheSignUpPageInItsPlace() throws Exception {
        // Signs in a "NEW" user. The activity then finishes itself and starts IntroActivity.
        StandIn.signIn(StandIn.start(), "0677777011", "NEW");
        PersonalMessagesLibraryActivity activity = Robolectric.buildActivity(PersonalMessagesLibraryActivity.class).setup().get();
        StandIn.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }
}
