/*
 * Checks that the artist's name in the intent becomes the tone list's URL, and that the list fills
 * from the StandIn backend.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StandIn;
import unnamed.ToneListFragment;

/** An artist's tones, asked for by the artist's name. */
@RunWith(RobolectricTestRunner.class)
public class ArtistToneListActivityTest {

    @Test
    public void theArtistsTonesAreListed() throws Exception {
        StandIn.start();
        // The name contains a space, to check how it is encoded in the URL.
        Intent intent = new Intent(RbtPlusApplication.instance, ArtistToneListActivity.class).putExtra("artistName", "The Band");
        ArtistToneListActivity activity = Robolectric.buildActivity(ArtistToneListActivity.class, intent).setup().get();
        ToneListFragment list = (ToneListFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.artistToneList");

        // The space is percent-encoded as %20 in the artistName query parameter.
        assertTrue(list.getArguments().getString("URL").endsWith("/content/rbt/artist?artistName=The%20Band"));
        // The tones load asynchronously; at least one row must appear.
        StandIn.await(() -> list.listView.getCount() > 0);
    }
}
