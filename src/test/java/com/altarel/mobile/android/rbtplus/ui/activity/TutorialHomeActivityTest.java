/*
 * Builds TutorialHomeActivity with no backend and checks the rows that TutorialHomeFragment puts
 * in its rows group: four of them, the first labelled Caller 1 and the last Default tone. Clicking
 * a row starts ShopSwipeTabActivity with that row's caller name under callerName, while the
 * default-tone row sends no name.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TutorialHomeFragment;

import static org.robolectric.Shadows.shadowOf;

/** The tutorial's home screen lists the callers, then the default tone; a row opens the shop for it. */
@RunWith(RobolectricTestRunner.class)
public class TutorialHomeActivityTest {

    @Test
    public void rowsOpenTheShopForTheirCaller() {
        TutorialHomeActivity activity = Robolectric.buildActivity(TutorialHomeActivity.class).setup().get();
        TutorialHomeFragment fragment = (TutorialHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.tutorialHome");
        assertNotNull(fragment);
        ViewGroup rows = fragment.rows;
        // Four children: index 0 is Caller 1 and index 3 the default tone; the two rows between
        // them are not checked.
        assertEquals(4, rows.getChildCount());
        assertEquals("Caller 1", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Default tone", ((TextView) rows.getChildAt(3)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopSwipeTabActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Caller 1", started.getStringExtra("callerName"));
        rows.getChildAt(3).performClick();
        // getNextStartedActivity removes each intent it returns, so this reads the one started by
        // row 3, not the earlier one.
        assertNull(shadowOf(activity).getNextStartedActivity().getStringExtra("callerName"));
    }
}
