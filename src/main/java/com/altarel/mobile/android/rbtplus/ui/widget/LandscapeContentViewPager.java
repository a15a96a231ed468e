/*
 * Sizes the pager's height from the page on screen: after a normal measure, it measures the
 * current fragment's view with unbounded height and then measures again with an exact height.
 * Measuring needs a child, an adapter whose items are fragments with views, and an Activity
 * context that contains the landscape toolbar.
 */
package com.altarel.mobile.android.rbtplus.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.altarel.mobile.android.rbtplus.R;

public class LandscapeContentViewPager extends ViewPager {

  public LandscapeContentViewPager(Context context, AttributeSet attrs) {

    super(context, attrs);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // When the height is only capped, the width becomes an exact spec equal to the measured width;
    // otherwise the incoming width spec is reused.
    boolean fillViewportLimit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

    View child = getChildAt(0);
    if (child == null) {

      return;
    }

    int total = getMeasuredWidth();
    int width = total;
    int childWidthSpec = fillViewportLimit ?
        MeasureSpec.makeMeasureSpec(Math.min(width, total), MeasureSpec.EXACTLY) : widthMeasureSpec;

    Fragment currentContent = (Fragment) getAdapter().instantiateItem(LandscapeContentViewPager.this, getCurrentItem());

    View content = currentContent.requireView();
    content.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

    View toolBar = ActivityCompat.requireViewById((Activity) getContext(), R.id.landscape_toolbar);
    // The page is made taller than its content by a fixed extra height plus the toolbar height
    int minChildHeight =
        content.getMeasuredHeight() + 500 + toolBar.getHeight();

    // For example, content 1200 px tall and a 100 px toolbar give an exact height of 1800 px.
    super.onMeasure(childWidthSpec, MeasureSpec.makeMeasureSpec(minChildHeight, MeasureSpec.EXACTLY));
  }
}
