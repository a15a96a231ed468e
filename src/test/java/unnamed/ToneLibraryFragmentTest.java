/*
 * Robolectric tests of the user library and the shuffle picker, run against profiles set with
 * ApiClient.instance.setUser or against the local Backend returned by StandIn.start(). The library
 * tests wait for the fragment's ItemAdapter to fill, then check which sections hold live and
 * expired tones, their row icons and playback. Deleting a tone goes from the trash icon, through
 * the confirm dialog, to the server, and libraryCount polls the server's profile with the access
 * token until the tone is gone. The picker tests pass a "selectedToneList" extra and check which
 * ids it keeps and how its rows look once it is full.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import backend.Backend;

import com.altarel.mobile.android.rbtplus.ui.activity.ToneSettingsWithShuffleActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.UserLibraryActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The user's library, split into live and expired tones by their expire date, its rows'
 * icons and play view, and a tone deleted from it by its trash icon; the shuffle picker keeps
 * only the selected tones that the library still holds, marks them and dims the tones it can't
 * take once it is full.
 */
@RunWith(RobolectricTestRunner.class)
public class ToneLibraryFragmentTest {
    /**
     * The ".invalid" top-level domain is reserved and never resolves, so this URL only names a
     * data source known to ShadowMediaPlayer.
     */
    private static final String PREVIEW = "https://previews.invalid/1.wav";

    @Test
    public void theLibraryListsLiveTonesApartFromExpiredOnes() throws Exception {
        StandIn.start();
        long now = System.currentTimeMillis();
        // Registers the preview with a 500 ms duration and no preparation delay, so the shadow
        // player accepts it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PREVIEW), new ShadowMediaPlayer.MediaInfo(500, 0));
        // An end of 0 means no end, and the other two tones end 30 days after or before now. The L
        // suffix matters: 30 × 24 × 3600 × 1000 = 2,592,000,000, which overflows an int.
        ApiClient.instance.setUser(CatalogueTestData.activeProfile(
                CatalogueTestData.playing(CatalogueTestData.tone("1", "A", "Live, no end", 0), PREVIEW),
                CatalogueTestData.tone("2", "B", "Live, ends later", now + 30L * 24 * 3600 * 1000),
                CatalogueTestData.tone("3", "C", "Expired", now - 30L * 24 * 3600 * 1000)).build());

        UserLibraryActivity activity = Robolectric.buildActivity(UserLibraryActivity.class).setup().get();
        ToneLibraryFragment fragment = (ToneLibraryFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.userLibrary");
        // The adapter is created after the profile loads, so the test waits for it and for the
        // live section to have rows.
        StandIn.await(() -> fragment.adapter != null && ((ItemAdapter) fragment.adapter).getSection(2).getCount() > 0);

        ItemAdapter adapter = (ItemAdapter) fragment.adapter;
        // Section 2 holds the two live tones (1 and 2), and section 4 holds only the expired tone
        // 3.
        assertEquals(2, adapter.getSection(2).getCount());
        assertEquals("3", ((Song) adapter.getSection(4).getItem(0)).getId());

        // A live row shows its trash icon and plays its tone; an expired one shows its education icon.
        View live = adapter.getSection(2).getView(0, null, fragment.listView);
        assertNotNull(((ImageView) live.findViewById(R.id.imgTrashCan)).getDrawable());
        assertNotNull(((ImageView) adapter.getSection(4).getView(0, null, fragment.listView).findViewById(R.id.imgEducationIcon)).getDrawable());
        // Clicking the live row plays tone 1, whose preview is PREVIEW, so the shared player's
        // data source must be that URL.
        live.findViewById(R.id.clickable_view).performClick();
        assertEquals(DataSource.toDataSource(PREVIEW), shadowOf(SelectionManager.getInstance().mediaPlayer).getDataSource());
        // Ends the playback that the click started before the test returns.
        SelectionManager.getInstance().stop(null);
    }

    @Test
    public void aToneDeletedFromTheLibraryByItsTrashIconLeavesTheAccountsLibraryAndTheList() throws Exception {
        // The PIN returned by sendPin is passed to signIn, and tokens[0] is the token that
        // libraryCount sends as its Bearer token.
        Backend backend = StandIn.start();
        String msisdn = "0688888881";
        String[] tokens = backend.accounts.signIn(msisdn, backend.accounts.sendPin(msisdn, 4));
        FeatureFlags.instance.cachedResult = new CachedResult(null, tokens[1], tokens[0]);
        // The account is made ACTIVE directly on the backend before the purchase.
        backend.accounts.account(msisdn).subscriptionStatus = "ACTIVE";
        AtomicReference<Object> answer = new AtomicReference<>();
        // The success and the failure callbacks both set `answer`, so the wait below ends either
        // way and the library is then read as the server left it.
        ApiClient.instance.post(ImageUrlHelper.baseUrl + "/authenticated/purchase", answer::set, answer::set, Collections.singletonMap("rbtId", "101"), null);
        StandIn.await(() -> answer.get() != null);

        UserLibraryActivity activity = Robolectric.buildActivity(UserLibraryActivity.class).setup().get();
        ToneLibraryFragment library = (ToneLibraryFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.userLibrary");
        // After the purchase of "101", exactly one live row is expected.
        StandIn.await(() -> library.adapter != null && ((ItemAdapter) library.adapter).getSection(2).getCount() == 1);
        View row = ((ItemAdapter) library.adapter).getSection(2).getView(0, null, library.listView);
        row.findViewById(R.id.imgTrashCan).performClick();
        // The trash click opens the confirm dialog asynchronously, so the test waits for it and
        // then confirms it with onPositiveClick.
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("deleteToneDialog") != null);
        ((ToneLibraryFragment.DeleteToneDialog) activity.getSupportFragmentManager().findFragmentByTag("deleteToneDialog")).onPositiveClick();

        // Polls the server's own profile, so the tone has left the account's library on the server
        // and not only in the list.
        StandIn.await(() -> libraryCount(tokens[0]) == 0);
        // Once the delete is answered, the list shows the library without the tone.
        StandIn.await(() -> ((ItemAdapter) library.adapter).getSection(2).getCount() == 0);
    }

    /** How many tones the stand-in's profile of the token's user holds in the library. */
    private static int libraryCount(String accessToken) {
        // Fetches the authenticated profile with the token, parses it as ContactData and counts
        // its library entries; an IOException is rethrown unchecked, so callers need not handle
        // it.
        try {
            HttpURLConnection profile = (HttpURLConnection) new URL(ImageUrlHelper.baseUrl + "/authenticated/profile").openConnection();
            profile.setRequestProperty("Authorization", "Bearer " + accessToken);
            try (InputStream in = profile.getInputStream()) {
                return ((ContactData) ContactData.PARSER.parseFrom(in)).primary.getCount();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void theShufflePickerOfASignedInUserDropsSelectedTonesNoLongerInTheLibrary() throws Exception {
        // Only t1 and t2 are in the library, so the t3 passed below is not.
        ApiClient.instance.setUser(CatalogueTestData.activeProfile(CatalogueTestData.tone("t1", "A", "Kept", 0), CatalogueTestData.tone("t2", "B", "Kept too", 0)).build());
        ConfigKeys.storeConfig(ConfigKeysTest.response("default.vcode", "0"));

        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.altarel.mobile.android.rbtplus", ToneSettingsWithShuffleActivity.class.getName())
                .putStringArrayListExtra("selectedToneList", new ArrayList<>(Arrays.asList("t1", "t2", "t3")));
        ToneSettingsWithShuffleActivity activity = Robolectric.buildActivity(ToneSettingsWithShuffleActivity.class, intent).setup().get();
        ToneShuffleSettingsFragment picker = (ToneShuffleSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.toneShuffleSettings");

        // t3 is dropped and the kept ids stay in the order they were passed.
        assertEquals(Arrays.asList("t1", "t2"), picker.selectedIds);
    }

    @Test
    public void theShufflePickerMarksItsPickedTonesAndDimsTheOthersOnceItIsFull() throws Exception {
        ApiClient.instance.setUser(CatalogueTestData.activeProfile(CatalogueTestData.tone("t1", "A", "Picked", 0),
                CatalogueTestData.tone("t2", "B", "Picked too", 0), CatalogueTestData.tone("t3", "C", "Left", 0)).build());
        // A playlist size of 2 with t1 and t2 picked makes the picker full, so t3 cannot be taken.
        ConfigKeys.storeConfig(ConfigKeysTest.response("default.vcode", "0", "max.playlist.size", "2"));

        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.altarel.mobile.android.rbtplus", ToneSettingsWithShuffleActivity.class.getName())
                .putStringArrayListExtra("selectedToneList", new ArrayList<>(Arrays.asList("t1", "t2")));
        ToneSettingsWithShuffleActivity activity = Robolectric.buildActivity(ToneSettingsWithShuffleActivity.class, intent).setup().get();
        SelectableListAdapter rows = ((ToneShuffleSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.toneShuffleSettings")).adapter;

        View picked = null;
        View left = null;
        // Rows are matched by tone id, so the test does not depend on the order of the rows.
        for (int i = 0; i < rows.getCount(); i++) {
            String id = ((Song) rows.getItem(i)).getId();
            if (id.equals("t1")) {
                picked = rows.getView(i, null, null);
            } else if (id.equals("t3")) {
                left = rows.getView(i, null, null);
                assertFalse(rows.isEnabled(i));
            }
        }
        // Only the picked row has a background; the full picker disables t3's row and shows it
        // with no background and an alpha below 1.
        assertNotNull(picked.getBackground());
        assertEquals(null, left.getBackground());
        assertTrue(left.getAlpha() < 1f);
    }
}
