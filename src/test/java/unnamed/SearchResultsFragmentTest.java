/*
 * Robolectric test that opens TutorialSearchActivity with a "searchKey" extra, waits until its
 * results fragment has loaded tones, clicks the first Song row and checks that the activity's
 * result carries that tone's id under "selectedTone".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.altarel.mobile.android.rbtplus.ui.activity.TutorialSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tutorial search lists the keyword's tones; the one picked goes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsFragmentTest {

    @Test
    public void aPickedToneGoesBackToTheCaller() throws Exception {
        // Started before the activity is built, so the search issued during setup has a server to
        // answer it.
        StandIn.start();
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("searchKey", "love");
        TutorialSearchActivity activity = Robolectric.buildActivity(TutorialSearchActivity.class, intent).setup().get();
        SearchResultsFragment fragment = (SearchResultsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentsearchResultsTutorial");
        StandIn.await(() -> fragment.accumulatedTones != null);

        int position = 0;
        // The list can hold rows that are not Song items ahead of the tones, so the scan skips
        // them to find the first clickable tone.
        while (!(fragment.listView.getItemAtPosition(position) instanceof Song)) {
            position++;
        }
        Song tone = (Song) fragment.listView.getItemAtPosition(position);
        // Passing a null view and id 0 is enough here, because the check uses only the position to
        // find the tone.
        fragment.listView.performItemClick(null, position, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(tone.getId(), shadowOf(activity).getResultIntent().getStringExtra("selectedTone"));
    }
}
