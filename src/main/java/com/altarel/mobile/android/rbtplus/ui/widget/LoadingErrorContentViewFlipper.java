/*
 * Switches between child views and uses child 1 for load errors. showErrorContent inflates an
 * error layout into that child once, sets a retry handler, a title and a message, and then
 * displays the child. When child 1 is a ScrollView, the layout goes into the scroller's first
 * child and the scroller is set to fill the viewport.
 */
package com.altarel.mobile.android.rbtplus.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.ChildSwitcherLayout;
import unnamed.ErrorViewHolder;
import unnamed.LoadingError;

public class LoadingErrorContentViewFlipper extends ChildSwitcherLayout {

  /**
   * Null until the first error is shown; later calls reuse the same inflated views.
   */
  public ErrorViewHolder contentHolder;

  public LoadingErrorContentViewFlipper(Context context, AttributeSet attrs) {

    super(context, attrs);
  }

  public final void showErrorContent(OnClickListener retryClickListener, LoadingError error) {

    // The error views are inflated lazily into the content child
    if (contentHolder == null) {

      ViewGroup contentParent = (ViewGroup) getChildAt(1);
      if (contentParent instanceof ScrollView) {

        ScrollView contentScroller = (ScrollView) contentParent;
        contentScroller.setFillViewport(true);
        contentParent = (ViewGroup) contentScroller.getChildAt(0);
      }

      // View.inflate attaches the layout to contentParent and returns that parent, which the
      // holder then searches for its views.
      View container = inflate(getContext(), R.layout.view_loading_error, contentParent);
      contentHolder = new ErrorViewHolder(container);
    }

    // The retry handler is replaced on every call and the button is made visible.
    if (contentHolder.retryButton != null) {

      ((View) contentHolder.retryButton).setOnClickListener(retryClickListener);
      ((View) contentHolder.retryButton).setVisibility(VISIBLE);
    }

    // A null error leaves the title and message as an earlier call set them.
    if (error != null) {

      if (contentHolder.titleView != null) {

        TextView titleView = (TextView) contentHolder.titleView;
        titleView.setText(titleView.getContext().getString(R.string.loading_error_title));
      }

      if (contentHolder.messageView != null) {

        ((TextView) contentHolder.messageView).getContext();
        String message = error.message;
        // An empty or null message hides the message view instead of showing blank text.
        if (!TextUtils.isEmpty(message)) {

          ((TextView) contentHolder.messageView).setVisibility(VISIBLE);
          ((TextView) contentHolder.messageView).setText(message);

        } else {

          ((TextView) contentHolder.messageView).setVisibility(GONE);
        }
      }
    }

    // Child 1 is shown even when the holder found none of its views.
    setDisplayedChild(1);
  }
}
