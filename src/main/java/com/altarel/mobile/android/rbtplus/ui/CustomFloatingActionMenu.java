/*
 * Floating action menu that, when expanded, places a touch-catching overlay just behind itself in
 * its parent and a second one across the first child's height of the action bar container found by
 * resource name. Touching either overlay collapses the menu, which removes both overlays by id and
 * swaps the animations. After inflation it adds a label TextView for each titled
 * FloatingActionButton child and links it to the button through a tag.
 */
package com.altarel.mobile.android.rbtplus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.altarel.mobile.android.rbtplus.R;

import unnamed.ExpandableActionMenu;

public class CustomFloatingActionMenu extends ExpandableActionMenu implements View.OnTouchListener {

	public View overlayView;

	public CustomFloatingActionMenu(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Looks the container up by the name "action_bar_container" in the root view and caches it. A
	 * null result is not cached, so the lookup repeats on the next call.
	 */
	private ViewGroup getActionBarContainer() {
		if (actionBarContainer == null) {
			int actionBarResourceId = getResources().getIdentifier("action_bar_container", "id",
					getContext().getPackageName());
			actionBarContainer = (ViewGroup) getRootView().findViewById(actionBarResourceId);
		}

		return actionBarContainer;
	}

	@Override
	public final void collapseOverlay() {
		ViewGroup parent = (ViewGroup) getParent();

		if (parent != null) {
			// remove from parent screen container
			parent.removeView(parent.findViewById(R.id.fab_menu_overlay_shadow));

			// remove from main screen action bar container
			ViewGroup actionBarContainer = getActionBarContainer();

			if (actionBarContainer != null) {
				actionBarContainer.removeView(actionBarContainer.findViewById(R.id.fab_menu_overlay_shadow));
			}
		}

		// The state, touch delegation and animations change only on a real expanded-to-collapsed
		// transition, so repeated collapses are harmless.
		if (expanded) {
			expanded = false;

			touchDelegateGroup.enabled = false;
			collapseAnimation.start();
			expandAnimation.cancel();
		}
	}

	@Override
	public final void expandOverlay() {
		ViewGroup parent = (ViewGroup) getParent();

		if (parent != null) {
			// The parent overlay is inflated once and reused. The action bar overlay is inflated
			// fresh on each expand.
			if (overlayView == null) {
				overlayView = LayoutInflater.from(getContext()).inflate(2131624071, parent,
						false);
				overlayView.setOnTouchListener(this);
			}

			// Inserting at the menu's own index puts the overlay directly beneath the menu, above
			// the earlier siblings, so touches outside the menu land on the overlay.
			int index = parent.indexOfChild(this);
			parent.addView(overlayView, index);

			ViewGroup actionBarContainer = getActionBarContainer();

			// The overlay's height matches the container's first child, which must exist, hence
			// the child-count check.
			if (actionBarContainer != null && actionBarContainer.getChildCount() > 0) {
				View anotherOverlayView = View.inflate(getContext(), 2131624071, null);

				anotherOverlayView.setOnTouchListener(this);

				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							actionBarContainer.getChildAt(0).getHeight());

				actionBarContainer.addView(anotherOverlayView, params);
			}
		}

		if (!expanded) {
			expanded = true;

			touchDelegateGroup.enabled = true;
			collapseAnimation.cancel();
			expandAnimation.start();
		}
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();

		// Added TextViews are not FloatingActionButtons, so the growing child count does not cause
		// extra labels. The button_label tag prevents a second label for the same button.
		for (int i = 0; i < this.getChildCount(); i++) {
			if (this.getChildAt(i) instanceof FloatingActionButton) {
				FloatingActionButton fab = (FloatingActionButton) this.getChildAt(i);

				if (fab.getTitle() != null && fab.getTag(R.id.button_label) == null) {
					TextView textView = (TextView) View.inflate(getContext(), 2131624033, null);

					textView.setText(fab.getTitle());
					this.addView(textView);

					fab.setTag(R.id.button_label, textView);
				}
			}
		}
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		collapseOverlay();
		return true;
	}

	public ViewGroup actionBarContainer;

}
