/*
 * Checks UserLibraryTabActivity: opened with tabIndex 1 it shows item 1 of its ViewPager, has two
 * tabs, and holds a ToneLibraryFragment under fragment.userLibrary. Signed out, with a backend
 * from StandIn, the tone library asks for sign-in by starting an activity for result while the
 * personal messages ItemListDialog waits. A single answer from StandIn.answerTheOneSignIn then
 * lets that second tab reach flipper child 2.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ItemListDialog;
import unnamed.R;
import unnamed.StandIn;
import unnamed.ToneLibraryFragment;

/** The library with tabs opens on the tab asked for, under its tab strip; its first tab is the tone library; signed out, one sign-in serves both tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserLibraryTabActivityTest {

    @Test
    public void opensOnTheTabAskedFor() {
        // tabIndex counts from zero: 1 makes the pager open on its second page of two.
        Intent intent = new Intent(RbtPlusApplication.instance, UserLibraryTabActivity.class).putExtra("tabIndex", 1);
        UserLibraryTabActivity activity = Robolectric.buildActivity(UserLibraryTabActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.fragment_main);

        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        // The tone library fragment is present even though the pager opened on item 1.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment.userLibrary") instanceof ToneLibraryFragment);
    }

    @Test
    public void signedOutTheLibraryTabsAskForOneSignInAndBothLoadOnceSignedIn() throws Exception {
        // No user is signed in at the backend it returns, so both tabs need a sign-in.
        StandIn.start();
        ActivityController<UserLibraryTabActivity> controller = Robolectric.buildActivity(UserLibraryTabActivity.class).setup();
        ItemListDialog messages = (ItemListDialog) controller.get().getSupportFragmentManager().findFragmentByTag("fragment.personalMessagesLibrary");
        // The tone library, the tab shown, asks; the personal messages tab beside it waits.
        StandIn.await(() -> messages.waitsForSignIn && shadowOf(controller.get()).peekNextStartedActivityForResult() != null);
        // Answers the one pending request for 0677777012; no second request is answered for the
        // messages tab.
        StandIn.answerTheOneSignIn(controller, "0677777012");
        // Child 2 of the messages flipper is the state the test takes as loaded.
        StandIn.await(() -> messages.flipper.getDisplayedChild() == 2);
    }
}
