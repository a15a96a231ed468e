/*
 * Checks that the flipper first shows its loading child and then, on showErrorContent, switches to
 * the error scroller. There it fills the scroller's single inner layout with an error title, the
 * error's message and a retry button wired to the given listener. The children are added in code,
 * loading first and scroller second, because the flipper is expected to show child 1 after the
 * call. The second part checks that a repeat call reuses the error views instead of adding more.
 */
package com.altarel.mobile.android.rbtplus.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LoadingError;

@RunWith(RobolectricTestRunner.class)
public class LoadingErrorContentViewFlipperTest {

    @Test
    public void flipsFromLoadingToTheErrorViewWithItsMessageAndRetry() {
        Context context = RuntimeEnvironment.getApplication();
        LoadingErrorContentViewFlipper flipper =
                new LoadingErrorContentViewFlipper(context, Robolectric.buildAttributeSet().build());
        ProgressBar loading = new ProgressBar(context);
        ScrollView scroller = new ScrollView(context);
        LinearLayout errorContainer = new LinearLayout(context);
        scroller.addView(errorContainer);
        // The loading view must be child 0 and the scroller child 1; a fresh flipper shows its
        // first child and hides the other.
        flipper.addView(loading);
        flipper.addView(scroller);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, scroller.getVisibility());

        // An AtomicInteger lets the lambda change a counter, since locals captured by a lambda
        // must be effectively final.
        AtomicInteger retries = new AtomicInteger();
        LoadingError error = new LoadingError();
        error.message = "No network";
        flipper.showErrorContent(v -> retries.incrementAndGet(), error);

        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, scroller.getVisibility());
        // fillViewport lets short error content stretch to the scroller's full height.
        assertTrue(scroller.isFillViewport());
        TextView title = errorContainer.findViewById(R.id.title);
        TextView message = errorContainer.findViewById(R.id.message);
        // The title comes from the loading_error_title resource, not from the error object.
        assertEquals(context.getString(R.string.loading_error_title), title.getText().toString());
        assertEquals("No network", message.getText().toString());
        // performClick returns true only when a click listener is set, so this also checks the
        // listener was attached before the count is read.
        assertTrue(errorContainer.findViewById(R.id.retry).performClick());
        assertEquals(1, retries.get());

        // Shown again without a message: the same views, the message hidden.
        error.message = "";
        // Going back to the loading view first makes the second call switch again instead of
        // finding the error already shown.
        flipper.setDisplayedChild(0);
        flipper.showErrorContent(v -> { }, error);
        // Still one child in the container, so the views from the first call are reused rather
        // than inflated again.
        assertEquals(1, errorContainer.getChildCount());
        // An empty message hides the message view instead of showing a blank line.
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.VISIBLE, scroller.getVisibility());
    }
}
