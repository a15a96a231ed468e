/*
 * Makes a coordinator layout's app bar report itself to accessibility services as a ScrollView and
 * handles the scroll actions using the app bar behavior's current offset. The node's class name is
 * set after the default node setup, and scroll-backward reads the behavior's top-and-bottom offset
 * before looking through the coordinator's children.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarAccessibilityDelegate extends AccessibilityDelegateCompat {
  public final AppBarLayout.Behavior behavior;
  public final CoordinatorLayout coordinatorLayout;

  public AppBarAccessibilityDelegate(AppBarLayout.Behavior behavior, CoordinatorLayout coordinatorLayout) {
    this.behavior = behavior;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(
          View host, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);

    info.setClassName(ScrollView.class.getName());
    throw null;
  }

  @Override
  public final boolean performAccessibilityAction(View host, int action, Bundle args) {
    if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
      throw null;
    }

    if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
      final int topOffset = behavior.getTopAndBottomOffset();

      // An offset of zero means the bar is not moved, so the backward scroll is reported as not
      // handled.
      if (topOffset != 0) {
        final CoordinatorLayout parent = coordinatorLayout;
        final int childCount = parent.getChildCount();
        View child = null;
        // Takes the first child whose behavior is a ScrollingViewBehavior; the cast assumes every
        // child carries CoordinatorLayout.LayoutParams.
        for (int i = 0; i < childCount; i++) {
          final View view = parent.getChildAt(i);
          final Object viewBehavior =
                  ((CoordinatorLayout.LayoutParams)
                          view.getLayoutParams())
                          .getBehavior();
          if (viewBehavior instanceof AppBarLayout.ScrollingViewBehavior) {
            child = view;
            break;
          }
        }
        // canScrollVertically(-1) tests whether that scrolling child can still move toward its
        // top.
        if (child != null && child.canScrollVertically(-1)) {
          throw null;
        }
        throw null;
      }
      return false;
    }

    // Every action other than the two scroll actions gets the default handling.
    return super.performAccessibilityAction(host, action, args);
  }
}
