/*
 * Checks that the pager measures its height as the page content height, plus the height of the
 * sibling with id landscape_toolbar, plus a fixed 500 px. The test builds a vertical root holding
 * a 56 px toolbar and the pager and gives the pager a two-page adapter. It lays the whole root out
 * once so the pages and the toolbar have sizes, then measures the pager again on its own and
 * checks the result.
 */
package com.altarel.mobile.android.rbtplus.ui.widget;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.altarel.mobile.android.rbtplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LandscapeContentViewPagerTest {

    /** A page whose content is 300 px tall. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            View content = new View(inflater.getContext());
            // A minimum height of 300 makes this the page content term in the expected 300 + 500 +
            // 56.
            content.setMinimumHeight(300);
            return content;
        }
    }

    @Test
    public void growsToItsPageContentPlusTheToolbarAndAFixedExtra() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View toolbar = new View(activity);
        // The toolbar carries the id whose height the expected sum includes, 56 px from its layout
        // params.
        toolbar.setId(R.id.landscape_toolbar);
        root.addView(toolbar, new LinearLayout.LayoutParams(480, 56));
        LandscapeContentViewPager pager =
                new LandscapeContentViewPager(activity, Robolectric.buildAttributeSet().build());
        // The pager needs an id because FragmentPagerAdapter builds its fragment tags from the
        // container's id and refuses a container without one.
        pager.setId(View.generateViewId());
        root.addView(pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen; both positions
        // return a fresh Page.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return new Page();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        activity.setContentView(root);
        // This first pass over the whole root creates the pages and gives the toolbar its height,
        // which the second pager measure then reads.
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());

        // An AT_MOST of 2000 leaves room above the expected 856, so the limit does not cap the
        // result.
        pager.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        assertEquals(480, pager.getMeasuredWidth());
        // 300 content + 500 fixed + 56 toolbar = 856.
        assertEquals(300 + 500 + 56, pager.getMeasuredHeight());
    }
}
