/*
 * Checks how ButtonTabLayout spaces tabs from its tabMargin attribute. With a 12px margin and two
 * tabs, the first tab gets 12 at both start and end and each later one gets 12 only at its end, so
 * neighbouring tabs are 12px apart rather than 24.
 */
package com.altarel.mobile.android.rbtplus.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import com.altarel.mobile.android.rbtplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonTabLayoutTest {

    @Test
    public void givesTheFirstTabAStartMarginAndEveryTabAnEndMargin() {
        // Wraps the application in the app theme so the tab layout finds its theme attributes when
        // constructed.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ButtonTabLayout tabs = new ButtonTabLayout(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tabMargin, "12px").build());
        tabs.addTab(tabs.newTab().setText("one"));
        tabs.addTab(tabs.newTab().setText("two"));

        // Margins are read from each tab view's LinearLayout parameters, which is where the layout
        // applies them.
        LinearLayout.LayoutParams first = (LinearLayout.LayoutParams) tabs.getTabAt(0).view.getLayoutParams();
        LinearLayout.LayoutParams second = (LinearLayout.LayoutParams) tabs.getTabAt(1).view.getLayoutParams();
        assertEquals(12, first.getMarginStart());
        assertEquals(12, first.getMarginEnd());
        assertEquals(0, second.getMarginStart());
        assertEquals(12, second.getMarginEnd());
    }
}
