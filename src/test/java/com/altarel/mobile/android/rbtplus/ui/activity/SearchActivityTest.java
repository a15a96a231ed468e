package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StandIn;
import unnamed.SearchResultsFragment2;

/** J23: the search screen fills its artist, title and recommended sections for the key. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theSearchKeyFillsTheResultSections() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RbtPlusApplication.instance, SearchActivity.class).putExtra("searchKey", "love");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchResultsFragment2 search = (SearchResultsFragment2) activity.getSupportFragmentManager().findFragmentByTag("fragment.search");
        StandIn.await(() -> search.results[0] != null && search.results[1] != null && search.results[2] != null);

        assertEquals("love", search.getSearchKey());
        assertTrue(search.listView.getCount() > 1);
    }
}
