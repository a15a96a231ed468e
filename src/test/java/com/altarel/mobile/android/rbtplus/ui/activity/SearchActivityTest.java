/*
 * Opens SearchActivity with a searchKey extra through search(). That helper also checks the action
 * bar's title and waits until all three result slots of SectionedSearchResultsFragment are filled.
 * The tests then check the key, the row count, that one artist is listed once for two of its
 * tones, and that an unmatched key still fills the recommended slot from the configured shop.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.StandIn;
import unnamed.SectionedSearchResultsFragment;

/** The search screen fills its artist, title and recommended sections for the key. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SectionedSearchResultsFragment search(String key) throws Exception {
        Intent intent = new Intent(RbtPlusApplication.instance, SearchActivity.class).putExtra("searchKey", key);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The version_tv view of the action bar's custom view must read Tones.
        assertEquals("Tones", String.valueOf(((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.version_tv)).getText()));
        SectionedSearchResultsFragment search = (SectionedSearchResultsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.search");
        // Slots 0, 1 and 2 fill independently, so the fragment is returned only once all three are
        // non-null.
        StandIn.await(() -> search.results[0] != null && search.results[1] != null && search.results[2] != null);
        return search;
    }

    @Test
    public void theSearchKeyFillsTheResultSections() throws Exception {
        StandIn.start();
        SectionedSearchResultsFragment search = search("love");
        assertEquals("love", search.getSearchKey());
        assertTrue(search.listView.getCount() > 1);
    }

    @Test
    public void eachArtistIsListedOnceAndTheRecommendedShopFillsAnEmptySearch() throws Exception {
        StandIn.start();
        // Configures shop 2 as the recommended shop.
        ConfigKeys.storeConfig(ConfigKeysTest.response("recommendedTones.shopId", "2"));
        // Two tones of The Band: one artist.
        SectionedSearchResultsFragment band = search("the band");
        // Two tones by The Band give a single artist entry, so totalCount is 1.
        assertEquals(1, band.results[0].totalCount);
        assertEquals("The Band", band.results[0].items.get(0).getArtist());

        // Nothing matches: the recommended shop's tones are shown all the same.
        SectionedSearchResultsFragment nothing = search("xyzzy");
        // For xyzzy the artist and title slots both count 0, yet the recommended slot still lists
        // Moonlight first from shop 2.
        assertEquals(0, nothing.results[0].totalCount + nothing.results[1].totalCount);
        assertEquals("Moonlight", nothing.results[2].items.get(0).getTitle());
    }
}
