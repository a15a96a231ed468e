/*
 * Checks the filter screen's results: a pick from the voice-filter list, or from the
 * background-sound tab, finishes the screen with RESULT_OK. The chosen item is put in the result
 * intent as a parcelable. The backgroundNoise.shopId config decides which shop supplies the
 * sounds. The second test also checks that the tab strip matches the pager and that a tap on the
 * sounds tab moves the pager there.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.altarel.mobile.android.rbtplus.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AudioFilter;
import unnamed.AudioFilterType;
import unnamed.BackgroundNoise;
import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.DefaultFilterTabFragment;
import unnamed.StandIn;

/** Choosing the take's voice filter or background sound. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAudioFilterActivityTest {

    @Test
    public void theChosenFilterIsHandedBack() throws Exception {
        // An empty background-noise shop id is configured, so only the voice-filter list fragment,
        // found by its tag, is used.
        ConfigKeys.storeConfig(ConfigKeysTest.response("backgroundNoise.shopId", ""));
        ApplyAudioFilterActivity activity = Robolectric.buildActivity(ApplyAudioFilterActivity.class).setup().get();
        ListFragment filters = (ListFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.applyAudioFilter");
        ListView list = filters.getListView();
        // The list position is taken from the enum ordinal, which assumes the list shows the
        // filter types in enum order.
        int echo = AudioFilterType.ECHO.ordinal();
        // The click passes the row view, its position and an id equal to the position.
        list.performItemClick(list.getChildAt(echo), echo, echo);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen filter comes back under the "Audio_Filter" key, and its type must match the
        // clicked row.
        AudioFilter filter = shadowOf(activity).getResultIntent().getParcelableExtra("Audio_Filter");
        assertEquals(AudioFilterType.ECHO, filter.type);
    }

    @Test
    public void theChosenBackgroundSoundOfItsShopIsHandedBack() throws Exception {
        StandIn.start();
        // Points the background sounds at shop 4 of the StandIn backend, whose two sounds start
        // with "Rain".
        ConfigKeys.storeConfig(ConfigKeysTest.response("backgroundNoise.shopId", "4"));
        ApplyAudioFilterActivity activity = Robolectric.buildActivity(ApplyAudioFilterActivity.class).setup().get();
        // The background sounds' tab stands at backgroundNoise.tabIndex, under its own title.
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.main_content);
        // Every pager page has exactly one tab.
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
        // Clamps the configured index to 0..1 as the two-page pager allows: 3 becomes 1 and -1
        // becomes 0.
        int soundsTab = Math.max(0, Math.min(1, ConfigKeys.backgroundNoiseTabIndex.getInt()));
        assertEquals(activity.getString(R.string.audio_filter_tab_sounds), tabs.getTabAt(soundsTab).getText().toString());
        tabs.getTabAt(soundsTab).view.performClick();
        assertEquals(soundsTab, pager.getCurrentItem());
        // instantiateItem hands back the fragment the adapter already holds for that page.
        DefaultFilterTabFragment sounds = (DefaultFilterTabFragment) pager.getAdapter().instantiateItem(pager, soundsTab);
        // The sounds load from the shop asynchronously; the test waits for both list items.
        StandIn.await(() -> sounds.getListAdapter().getCount() == 2);
        // Position 0 is the first sound; with no row view passed, only the position decides the
        // pick.
        sounds.onListItemClick(sounds.getListView(), null, 0, 0);

        assertTrue(activity.isFinishing());
        BackgroundNoise sound = shadowOf(activity).getResultIntent().getParcelableExtra("backgroundNoise");
        assertEquals("Rain", sound.title);
    }
}
