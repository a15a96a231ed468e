/*
 * TabLayout that applies one XML dimension as spacing around its tabs. Every tab gets it as its
 * end margin, and the tab added at position 0 also gets it as its start margin, so adjacent tabs
 * are separated by a single margin. The DecorView annotation lets a ViewPager treat it as a decor
 * child.
 */
package com.altarel.mobile.android.rbtplus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.Styleables;

@ViewPager.DecorView
public class ButtonTabLayout extends TabLayout {
	
	public int tabMargin;

	public ButtonTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleables.buttonTabLayout);
		// Reads index 0 of the styleable array, in pixels, defaulting to 0 so that no attribute
		// means no spacing.
		tabMargin = a.getDimensionPixelSize(0, 0);
		a.recycle();
	}

	@Override
	public final void addTab(Tab tab, int position, boolean setSelected) {
		super.addTab(tab, position, setSelected);
		// Margins are set after super.addTab, because the tab's view and its LinearLayout params
		// exist only once the tab is in the strip.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.view.getLayoutParams();
		if (position == 0) {
			lp.setMarginStart(tabMargin);
		}
		lp.setMarginEnd(tabMargin);
		tab.view.setLayoutParams(lp);
	}

}
